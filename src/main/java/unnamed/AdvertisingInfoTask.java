/*
 * Background job that fetches the current advertising info and stores it through the provider only
 * when it differs from the value held when the task was created. Equal values cause no write.
 */
package unnamed;

public class AdvertisingInfoTask extends BaseRunnable {
    public final StringBoolPair info;
    public final AdvertisingInfoProvider owner;

    public AdvertisingInfoTask(AdvertisingInfoProvider owner, StringBoolPair info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onRun() {
        StringBoolPair currentInfo = AdvertisingInfoProvider.fetchAdvertisingInfo(owner);
        if (!info.equals(currentInfo)){
            AppSettings.getLogger().d("Fabric", "Asychronously getting Advertising Info and storing it to preferences");
            AdvertisingInfoProvider.storeAdvertisingInfo(owner, currentInfo);
        }
    }
}
