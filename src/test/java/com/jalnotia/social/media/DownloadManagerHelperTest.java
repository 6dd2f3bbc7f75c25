package com.jalnotia.social.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.content.pm.ResolveInfo;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerHelperTest {

    private static final String PROVIDER = "com.android.providers.downloads";
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        PackageInfo provider = new PackageInfo();
        provider.packageName = PROVIDER;
        shadowOf(activity.getPackageManager()).installPackage(provider);
    }

    @After
    public void tearDown() { ImageLoader.getInstance().destroy(); }

    @Test
    public void enabledUnlessTheProviderIsTurnedOff() {
        assertTrue(DownloadManagerHelper.checkDownloadManagerEnabled(activity));
        activity.getPackageManager().setApplicationEnabledSetting(PROVIDER, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        assertTrue(DownloadManagerHelper.checkDownloadManagerEnabled(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        for (int state : new int[] { PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED }) {
            ShadowAlertDialog.reset();
            activity.getPackageManager().setApplicationEnabledSetting(PROVIDER, state, 0);
            assertFalse(DownloadManagerHelper.checkDownloadManagerEnabled(activity));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertFalse(shadowOf(dialog).isCancelable());
            assertEquals(activity.getString(R.string.download_manager_disabled),
                    ((TextView) shadowOf(dialog).getView()).getText().toString());
        }
    }

    @Test
    public void okLeadsToTheProviderSettingsOrElseTheAppList() {
        activity.getPackageManager().setApplicationEnabledSetting(PROVIDER, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        DownloadManagerHelper.checkDownloadManagerEnabled(activity);
        Button ok = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("ok", ok.getText().toString());
        assertEquals(activity.getColor(R.color.colorAccent), ok.getCurrentTextColor());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + PROVIDER, details.getDataString());

        // Where the details screen is missing, the app list opens instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo appList = new ResolveInfo();
        appList.activityInfo = new android.content.pm.ActivityInfo();
        appList.activityInfo.packageName = "com.android.settings";
        appList.activityInfo.name = "ManageApplications";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), appList);
        DownloadManagerHelper.checkDownloadManagerEnabled(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
