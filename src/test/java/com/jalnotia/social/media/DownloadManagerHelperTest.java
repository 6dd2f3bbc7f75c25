/*
 * Tests DownloadManagerHelper.checkDownloadManagerEnabled against each enabled state of the
 * downloads provider package installed in the shadow package manager. checkAndTapOk sets a state
 * and compares the check's result; when a dialog shows, it checks it cannot be cancelled, shows
 * the download_manager_disabled text and an "ok" button in the accent colour, taps ok and returns
 * the activity that tap started.
 */
package com.jalnotia.social.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import com.messenger.messenger.allinone.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerHelperTest {

    private static final String PROVIDER = "com.android.providers.downloads";
    private Activity activity;

    @Before
    public void setUp() {
        // MainActivity only supplies a running activity to host the dialog and record started
        // intents.
        activity = Robolectric.setupActivity(MainActivity.class);
        PackageInfo provider = new PackageInfo();
        provider.packageName = PROVIDER;
        shadowOf(activity.getPackageManager()).installPackage(provider);
    }

    @After
    public void tearDown() { ImageLoader.getInstance().destroy(); }

    /** Turns the provider to the given state, checks, and taps the dialog's button if one shows. */
    private Intent checkAndTapOk(int state) {
        // Clears dialogs from the previous call, so getLatestAlertDialog gives null when this
        // check shows none.
        ShadowAlertDialog.reset();
        activity.getPackageManager().setApplicationEnabledSetting(PROVIDER, state, 0);
        // DEFAULT and ENABLED both count as enabled; each DISABLED state must make the check
        // return false.
        assertEquals(state == COMPONENT_ENABLED_STATE_DEFAULT || state == COMPONENT_ENABLED_STATE_ENABLED,
                DownloadManagerHelper.checkDownloadManagerEnabled(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null)
            return null;
        assertFalse(shadowOf(dialog).isCancelable());
        // The dialog body is read as the TextView given to it as its view.
        assertEquals(activity.getString(R.string.download_manager_disabled), ((TextView) shadowOf(dialog).getView()).getText().toString());
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("ok", ok.getText().toString());
        assertEquals(activity.getColor(R.color.colorAccent), ok.getCurrentTextColor());
        ok.performClick();
        // Dialog button clicks are delivered through a posted message, so the looper is run before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void enabledOrDefaultPassesAndEveryOffStateLeadsToTheProviderSettings() {
        assertNull(checkAndTapOk(COMPONENT_ENABLED_STATE_DEFAULT));
        assertNull(checkAndTapOk(COMPONENT_ENABLED_STATE_ENABLED));
        for (int state : new int[] { COMPONENT_ENABLED_STATE_DISABLED, COMPONENT_ENABLED_STATE_DISABLED_USER,
                COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED }) {
            Intent settings = checkAndTapOk(state);
            // Each off state must lead to the details screen of the provider package, addressed as
            // "package:" plus its name.
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + PROVIDER, settings.getDataString());
        }
    }

    @Test
    public void withoutTheDetailsScreenOkOpensTheAppList() {
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // details intent fails here and only ACTION_MANAGE_APPLICATIONS_SETTINGS, given a
        // ResolveInfo below, can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo appList = new ResolveInfo();
        appList.activityInfo = new ActivityInfo();
        appList.activityInfo.packageName = "com.android.settings";
        appList.activityInfo.name = "ManageApplications";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), appList);
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, checkAndTapOk(COMPONENT_ENABLED_STATE_DISABLED).getAction());
    }
}
