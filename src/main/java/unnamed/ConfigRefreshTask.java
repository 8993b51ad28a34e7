/*
 * Runnable that reloads a FontDownloadFragment's font families when a forced refresh finds that
 * the session manager's font list JSON is non-empty and differs from the JSON the fragment already
 * holds.
 */
package unnamed;

public class ConfigRefreshTask implements Runnable{
    public final FontDownloadFragment eventHandler;
    public final boolean forceRefresh;

    public ConfigRefreshTask(FontDownloadFragment eventHandler, boolean forceRefresh){
        this.eventHandler = eventHandler;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run(){

        // Nothing happens during the fragment's first load or without forceRefresh; a fragment
        // whose stored JSON is still null is skipped as well.
        if(!FontDownloadFragment.accessFirstLoad(eventHandler)){
            if(forceRefresh){
                String configJson = ObFontSessionManager.getInstance().getFontListJson();
                if(!configJson.isEmpty()  && FontDownloadFragment.accessJson(eventHandler) != null && !FontDownloadFragment.accessJson(eventHandler).equals(configJson)){
                    FontDownloadFragment.setJson(eventHandler, configJson);
                    FontDownloadFragment.accessLoadFontFamilies(eventHandler);
                }
            }
        }
    }
}
