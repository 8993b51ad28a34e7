/*
 * Adapts a KeyEventHost to KeyEventDispatchHelper.Target by passing each key event to the host's
 * superDispatchKeyEvent and returning its result.
 */
package unnamed;

import android.view.KeyEvent;

public class KeyEventDispatcherDelegate implements KeyEventDispatchHelper.Target {
	public final KeyEventHost delegate;

	public KeyEventDispatcherDelegate(KeyEventHost delegate) {
		this.delegate = delegate;
	}

	@Override
	public boolean superDispatchKeyEvent(KeyEvent event) {
		return delegate.superDispatchKeyEvent(event);
	}
}
