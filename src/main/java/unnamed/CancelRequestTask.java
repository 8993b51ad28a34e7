/*
 * Hands pushed headers for one stream to the connection's push observer. When the observer returns
 * true, the stream is reset with CANCEL. The stream id is removed from currentPushRequests, under
 * the connection's lock, when the observer returned true or mayInterrupt is set.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class CancelRequestTask extends NamedRunnable
{
	public final Http2Connection owner;
	public final int requestId;
	public final List pendingKeys;
	public final boolean mayInterrupt;

	public CancelRequestTask(Http2Connection owner, String name, Object[] args, int requestId, List pendingKeys, boolean mayInterrupt)
	{
		super(name, args);
		this.owner = owner;
		this.requestId = requestId;
		this.pendingKeys = pendingKeys;
		this.mayInterrupt = mayInterrupt;
	}
	
	@Override
	public void execute()
	{
		boolean removed = this.owner.pushObserver.onHeaders(this.requestId, this.pendingKeys, this.mayInterrupt);
		// An IOException from writing the reset is swallowed, and it also skips the removal below.
		try
		{
			if (removed)
			{
				this.owner.writer.rstStream(this.requestId, ErrorCode.CANCEL);
			}

			if (removed || this.mayInterrupt)
			{
				synchronized (this.owner)
				{
					this.owner.currentPushRequests.remove(this.requestId);
				}
			}
		}
		catch (IOException e)
		{
			// ignored
		}
	}
}
