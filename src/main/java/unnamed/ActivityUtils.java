/*
 * Static helpers for actions that leave the app or describe it. They open store, developer and web
 * pages, compose email with device details appended, share text or an image file, load typefaces,
 * check that an activity is still usable, and report exceptions. Most launchers catch a failed
 * start and show a toast instead of throwing. buildDeviceInfo gathers app name, package, version,
 * network country and premium state into a text block.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bg.covermaker.R;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity utility class
 */
public class ActivityUtils {

    /**
     * Prefix # symbol in front of the string
     * @param code
     */
    public static String prefixHash(String code){
        // Example: "ff0000" becomes "#ff0000", while "#ff0000" is returned unchanged; a null code
        // throws.
        if(code.startsWith("#")){
            return code;
        }else{
            return "#"+code;
        }
    }

    /**
     * Ensure string starts with http:// or https://
     * @param url
     * @return
     */
    public static String ensureHttp(String url){
        if(url.startsWith("https://") || url.startsWith("http://")){
            return url;
        }else{
            return "http://" + url;
        }
    }

    /**
     * Open Developer page with developer id
     * @param context
     * @param developerId
     */
    public static void openDeveloperPage(Activity context, String developerId){
        try {
            // If starting the market link throws, the catch opens the developer store link from
            // resources through openUrl instead.
            Uri marketUri = Uri.parse("market://developer?id=" + developerId);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch(Throwable e){
            openUrl(context, context.getString(R.string.OB_LAB_PLAYSTORE_LINK));
        }
    }

    /**
     * Open email with details cycle
     * @param context
     * @param email
     * @param subject
     * @param body
     * @param version
     */
    public static void sendEmail(Activity context, String email, String subject, String body, float version){

        // A mailto SENDTO intent limits the targets to email apps; the device details are appended
        // after the given body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        String deviceInfo = buildDeviceInfo(context,version);
        intent.putExtra(Intent.EXTRA_TEXT, body+deviceInfo);

        // Handlers are queried first, so when none is installed a toast is shown instead of
        // starting the chooser.
        List<ResolveInfo> infoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        if (infoList.size() > 0) {
            context.startActivity(Intent.createChooser(intent, "Send email"));
        } else {
            Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Open Website /Webpage
     * @param context
     * @param url
     */
    public static void openUrl(Context context, String url){
        // The URL passes through ensureHttp, so a value without a scheme still opens as a web
        // page.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ActivityUtils.ensureHttp(url)));
        try{
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException x) {
            Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }

    public static String buildDeviceInfo(Context context, float version) {

        DeviceAppInfo appInfo = new DeviceAppInfo(context);

        // Device Location
        String countryCode;
        // With no telephony service the country is a single space. Example: "us" on a premium
        // session gives "[ US ][ P ]", and a free session gives "[ US ][ F ]".
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager != null){
            countryCode = telephonyManager.getNetworkCountryIso().toUpperCase();
        } else {
            countryCode = " ";
        }
        String countryPlan = "[ "+countryCode +" ][ " + (SessionManager.getInstance().isPremium() ? "P" :"F") + " ]" ;

        String versionWithSource = "";
        // Only a positive version is shown; 2.5f gives "[2.5]", and 0 or less leaves the part
        // empty.
        if(version > 0.0f) {
            versionWithSource = "["+version+"]";
        }

        // The text starts with two line breaks so it sits below any body text already in the
        // email.
        return "\n\n" +
                "App Name: " + context.getString(R.string.display_name) + "\n" +
                "App Package Name: " + appInfo.getPackageName() + "\n" +
                "App Version: " + appInfo.getVersionName()+" "+ versionWithSource +" "+countryPlan+"\n" +
                "Device Platform: Android(" + appInfo.getDevicePlatform() + ")\n" +
                "Device OS: " + appInfo.getDeviceOs();
    }

    /**
     * Open app in playstore fir installing & rating
     * @param context
     * @param appPackageName
     */
    public static void openStorePage(Activity context, String appPackageName) {
        try {
            // Falls back to the web store page when no app handles the market link.
            Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            context.startActivity(marketIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            openUrl(context,"http://play.google.com/store/apps/details?id=" + appPackageName);
        }
    }

    /**
     * Share app/photo/text
     * @param context
     * @param message
     * @param subject
     * @param title
     */
    public static void shareText(Activity context, String message, String subject, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // An empty message is replaced by the formatted share text plus this app's store link; a
        // null message throws.
        if(message.equals("")) {
            String shareTxt = String.format(context.getString(R.string.share_email_body), context.getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, shareTxt +" http://play.google.com/store/apps/details?id=" + context.getPackageName());
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, message);
        }

        try {
            context.startActivity(Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Share app/photo/text with particular app
     * @param context
     * @param imageUrl
     * @param shareAppPackageName
     */
    public static void shareImage(Activity context, String imageUrl, String shareAppPackageName) {

        // A missing file stops here with a toast, before any URI is built.
        if(!ImageSaver.fileExists(imageUrl)){
            Toast.makeText(context, R.string.err_no_img, Toast.LENGTH_LONG).show();
            return;
        }
        try {

            final ArrayList<Uri> uris = new ArrayList<Uri>();
            Uri fileUri = FileProvider.getUriForFile(context,
                    "com.bg.covermaker.provider",
                    new File(imageUrl.replace("file://", "").trim()));
            uris.add(fileUri);


            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            Uri uri = FileProvider.getUriForFile(context,
                    "com.bg.covermaker.provider",
                    new File(imageUrl.replace("file://", "").trim()));

            shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
            shareIntent.setType("image/*");

            // An empty package name leaves the intent open to any matching app; otherwise only
            // that app can receive it. The intent is started directly, without a chooser.
            if (shareAppPackageName.length() > 0) {
                shareIntent.setPackage(shareAppPackageName);
            }
            String shareTxt = String.format(context.getString(R.string.share_email_body), context.getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareTxt +" http://play.google.com/store/apps/details?id=" + context.getPackageName());

            context.startActivity(shareIntent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Returns false for null and for an activity that is finishing or, on API 17 and above,
     * destroyed. Any context that is not an Activity counts as alive.
     */
    public static boolean isActivityAlive(Context context){
        if (context == null)
            return false;

        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            // isDestroyed is available only from API 17, so older versions check finishing alone.
            if (Build.VERSION.SDK_INT >= 17) {

                boolean isDestroyed = false;

                isDestroyed= activity.isDestroyed();

                if(!isDestroyed && !activity.isFinishing()){
                    return true;
                }else
                    return false;

            }else if(!activity.isFinishing()){
                return true;
            }else
                return false;
        }

        return true;
    }

    /**
     * Load font based on paths
     * @param context
     * @return
     */
    public static Typeface loadTypeface(Context context, String path){
        Typeface typeface = Typeface.DEFAULT;
        if(path.startsWith("fonts/")) {
            try {
                typeface = Typeface.createFromAsset(AppDataManager.getInstance().getAssets(context), path);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else{
            try {
                typeface = Typeface.createFromFile(path.replace("file://",""));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return typeface;
    }

    // Reports the exception to Crashlytics only when crash reporting is enabled
    public static void reportException(Throwable t){
        // Nothing is sent when crash reporting is turned off in the app settings.
        if(AppSettings.isCrashReportingEnabled()){
            Crashlytics.logException(t);
        }
    }

    public static boolean isNotNullOrEmpty(String text){
        return text != null && text.length() > 0;
    }

    // Encodes the spaces of a download URL, as EditActivity.downloadImage does inline
    public static String encodeUrl(String url){
        return url.replace(" ", "%20");
    }
}
