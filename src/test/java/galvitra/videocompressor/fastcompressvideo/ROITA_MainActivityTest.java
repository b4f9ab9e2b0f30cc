/*
 * Clicks each of the main screen's buttons, overflow-popup entries and options-menu items, then
 * reads the next intent the application recorded. Host.mainScreen grants the storage and network
 * permissions before launch. JUnit makes a fresh instance for each test method, so every test gets
 * its own activity. The network-dependent menu items are tried both with and without connectivity.
 */
package galvitra.videocompressor.fastcompressvideo;

import static galvitra.videocompressor.fastcompressvideo.Host.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ROITA_MainActivityTest {

    /**
     * Built once per test instance; packageName is used to build the expected store URI and share
     * text.
     */
    private final ROITA_MainActivity activity = Host.mainScreen();
    private final String packageName = activity.getPackageName();

    @Test
    public void startMakesTheFolderAndOpensAlbumsAndMyCreation() {
        // Launching alone must already have created the folder named by R.string.foldername under
        // external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.foldername)).isDirectory());
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(ROITA_GallaryListActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.btn_mycreation).performClick();
        assertEquals(ROITA_MyCreationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private void clickPopupEntry(int id) {
        // The popup is opened fresh on every call, and the entry is looked up in the latest popup
        // window Robolectric recorded, so each call clicks an entry of a new popup.
        activity.findViewById(R.id.btnMore).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    private void assertView(String uri, Intent intent) {
        // Each of these entries must open an ACTION_VIEW intent whose data string matches uri
        // exactly.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void popupSharesRatesAndShowsMoreApps() {
        clickPopupEntry(R.id.llSetting);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT; its text must contain both
        // the app name and the package name.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(activity.getString(R.string.app_name)) && text.contains(packageName));

        clickPopupEntry(R.id.llRate);
        assertView("market://details?id=" + packageName, nextStarted());
        clickPopupEntry(R.id.llMore);
        // The More entry views whatever URI R.string.more holds, so the expected value follows
        // that resource.
        assertView(activity.getString(R.string.more), nextStarted());
    }

    @Test
    public void popupOpensThePrivacyPolicy() {
        clickPopupEntry(R.id.lyPrivacyPolicy);
        ROITA_PrivacyPolicy policy = Host.start(ROITA_PrivacyPolicy.class, nextStarted());
        String text = ((TextView) policy.findViewById(R.id.txtPrivacyPolicy)).getText().toString();
        // The policy view must show the resource text, containing "never uploaded", and be
        // visible; the back control must then finish the screen.
        assertTrue(text, text.contains("never uploaded"));
        assertEquals(View.VISIBLE, policy.findViewById(R.id.txtPrivacyPolicy).getVisibility());
        policy.findViewById(R.id.btnBack).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void menuItemsWithANetwork() {
        shadowOf(activity).clickMenuItem(R.id.action_gift);
        // The gift item must start no activity at all.
        assertNull(nextStarted());
        shadowOf(activity).clickMenuItem(R.id.action_rateus);
        assertView("market://details?id=" + packageName, nextStarted());
        shadowOf(activity).clickMenuItem(R.id.action_tellus);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(packageName));
        shadowOf(activity).clickMenuItem(R.id.action_more);
        assertView(activity.getString(R.string.more), nextStarted());
    }

    @Test
    public void menuItemsDoNothingWithoutANetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the mobile and the Wi-Fi network info leaves no network, so rate, tell and
        // more must start nothing.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(activity).clickMenuItem(R.id.action_rateus);
        shadowOf(activity).clickMenuItem(R.id.action_tellus);
        shadowOf(activity).clickMenuItem(R.id.action_more);
        assertNull(nextStarted());
    }
}
