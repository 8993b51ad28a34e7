package unnamed;

public class RepeatClickRunnable implements  Runnable {
    public final AutoRepeatTouchListener owner;

    public RepeatClickRunnable(final AutoRepeatTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(AutoRepeatTouchListener.getPressedView(this.owner).isEnabled()) { // view is still enabled

            AutoRepeatTouchListener.getHandler(this.owner).postDelayed(this,
                    AutoRepeatTouchListener.getRepeatInterval(this.owner)); // reschedule repeat task

            AutoRepeatTouchListener.getClickListener(this.owner).onClick(AutoRepeatTouchListener.getPressedView(this.owner)); // propagate the click

        } else { // view is no longer enabled
            AutoRepeatTouchListener.getHandler(this.owner).removeCallbacks(AutoRepeatTouchListener.getRepeatRunnable(this.owner)); // cancel the repeat task and reset the view

            AutoRepeatTouchListener.getPressedView(this.owner).setPressed(false);
            AutoRepeatTouchListener.setPressedView(this.owner, null);
        }

    }
}
