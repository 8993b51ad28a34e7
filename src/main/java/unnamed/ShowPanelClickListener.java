/*
 * Click handler that makes the hint panel's hint view visible and then runs the panel's show step.
 */
package unnamed;

import android.view.View;

public class ShowPanelClickListener implements View.OnClickListener {

    public final HintPanel panel;

    public ShowPanelClickListener(HintPanel hintPanel) {
        this.panel = hintPanel;
    }


    @Override
    public void onClick(View view) {
        HintPanel.getHintView(panel).setVisibility(View.VISIBLE);
        HintPanel.show(panel);
    }
}
