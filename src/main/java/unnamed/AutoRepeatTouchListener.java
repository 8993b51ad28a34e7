/*
 * Turns a press on a view into repeated clicks: it clicks once at once on touch down, schedules
 * RepeatClickRunnable after initialInterval, and cancels it on up or cancel. The static helpers
 * give that runnable the pressed view, handler, listener and repeatInterval.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class AutoRepeatTouchListener implements View.OnTouchListener {
   public View pressedView;
   public Handler handler = new Handler();
   public Runnable repeatRunnable = new RepeatClickRunnable(this);
   public int initialInterval;
   public final int repeatInterval;
   public final View.OnClickListener clickListener;

   /**
    * Throws IllegalArgumentException for a null listener or any negative interval, before any
    * field is set.
    */
   public AutoRepeatTouchListener(int initialInterval, int repeatInterval, View.OnClickListener clickListener) {
      if (clickListener == null) {
         throw new IllegalArgumentException("null runnable");
      } else if (initialInterval >= 0 && repeatInterval >= 0) {
         this.initialInterval = initialInterval;
         this.repeatInterval = repeatInterval;
         this.clickListener = clickListener;
      } else {
         throw new IllegalArgumentException("negative interval");
      }
   }

   public static View getPressedView(AutoRepeatTouchListener listener) {
      return listener.pressedView;
   }

   public static int getRepeatInterval(AutoRepeatTouchListener listener) {
      return listener.repeatInterval;
   }

   public static Handler getHandler(AutoRepeatTouchListener listener) {
      return listener.handler;
   }

   public static View.OnClickListener getClickListener(AutoRepeatTouchListener listener) {
      return listener.clickListener;
   }

   public static Runnable getRepeatRunnable(AutoRepeatTouchListener listener) {
      return listener.repeatRunnable;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      switch(event.getAction()) {
      // Example with initialInterval 400: the click fires on touch down and the runnable runs 400
      // ms later unless the finger lifts first. Returning true keeps the later events coming to
      // this listener.
      case MotionEvent.ACTION_DOWN:
         // Removing a pending post first keeps a second down from stacking two repeat chains.
         handler.removeCallbacks(this.repeatRunnable);
         this.handler.postDelayed(this.repeatRunnable, (long)this.initialInterval);
         this.pressedView = view;
         this.pressedView.setPressed(true);
         this.clickListener.onClick(view);
         return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
         this.handler.removeCallbacks(this.repeatRunnable);
         this.pressedView.setPressed(false);
         this.pressedView = null;
         return true;
      // Moves and other actions are not consumed.
      default:
         return false;
      }
   }

   public static View setPressedView(AutoRepeatTouchListener listener, View view) {
      listener.pressedView = view;
      return view;
   }
}
