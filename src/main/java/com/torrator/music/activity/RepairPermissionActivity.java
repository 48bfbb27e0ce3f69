/*
 * Lists four permissions with their current state and opens the matching system settings screen
 * when a row is tapped, plus a fifth row for the vendor's auto-start manager. onResume re-checks
 * the four states each time the screen comes back, writing the label and selected flag of each
 * status TextView. clickPermission reads that selected flag to ignore taps on rows already
 * granted. Returning from a settings screen therefore refreshes the labels without extra code.
 */
package com.torrator.music.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrator.music.base.BaseActivity;
import com.torrator.music.service.MyAccessibilityService;
import com.txj.airs.ring.R;

import app.util.AppUtils;

public class RepairPermissionActivity extends BaseActivity {

	@BindView(R.id.tv_readPermission)
	public TextView tv_readPermission;
	@BindView(R.id.tv_floatPermission)
	public TextView tv_floatPermission;
	@BindView(R.id.tv_updateSystem)
	public TextView tv_updateSystem;
	@BindView(R.id.tv_whiteList)
	public TextView tv_whiteList;


	@Override
	public int getLayoutId() {
		return R.layout.activity_repair;
	}

	@Override
	public void initViews() {
		setTitleText("修复工具");

	}

	/**
	 * Handles all five rows by view id. The read, overlay and write-settings rows do nothing when
	 * their status view is selected, which is when onResume found the permission granted. The
	 * battery whitelist row has no such check and always fires its request.
	 */
	@OnClick({R.id.rl_updateSystem, R.id.rl_readPermission, R.id.rl_floatPermission, R.id.rl_whiteList, R.id.rl_autoStart})
	public void clickPermission(View view) {
		switch (view.getId()) {
			case R.id.rl_whiteList:
				try {
					// Asks the system to exempt this package from battery optimisation. A failure
					// to start is caught and only printed.
					Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
					intent.setData(Uri.parse("package:" + getPackageName()));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// The storage and overlay rows both open the app's detail settings page rather than a
			// dedicated screen.
			case R.id.rl_readPermission:
				if (tv_readPermission.isSelected()) {
					return;
				}

				openAppDetailSettings();
				break;
			case R.id.rl_floatPermission:
				if (tv_floatPermission.isSelected()) {
					return;
				}

				openAppDetailSettings();
				break;
			case R.id.rl_updateSystem:
				if (tv_updateSystem.isSelected()) {
					return;
				}

				// Opens the write-settings page for this package. Unlike the whitelist branch,
				// this start is not wrapped in a try.
				Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
				intent.setData(Uri.parse("package:" + getPackageName()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

				break;
			case R.id.rl_autoStart:
				// Built up front so the catch block can replace it with a fallback.
				Intent autoStartIntent = new Intent();
				try {
					autoStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The match is exact and case-sensitive: for example "Xiaomi" matches but
					// "xiaomi" would fall to the default branch.
					String manufacturer = Build.MANUFACTURER;
					Log.e("HLQ_Struggle", "******************当前手机型号为：" + manufacturer);
					ComponentName componentName = null;
					if (manufacturer.equals("Xiaomi")) {
						componentName = new ComponentName("com.miui.securitycenter",
								"com.miui.permcenter.autostart.AutoStartManagementActivity");
					} else if (manufacturer.equals("Letv")) {
						// Only an action is set here and componentName stays null, so
						// setComponent(null) below leaves the action to resolve the target.
						autoStartIntent.setAction("com.letv.android.permissionautoboot");
					} else if (manufacturer.equals("samsung")) {
						componentName = ComponentName.unflattenFromString("com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity");
					} else if (manufacturer.equals("HUAWEI")) {
						componentName = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
					} else if (manufacturer.equals("vivo")) {
						componentName = ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity");
					} else if (manufacturer.equals("Meizu")) {
						componentName = ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity");
					} else if (manufacturer.equals("OPPO")) {
						componentName = ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity");
					} else if (manufacturer.equals("ulong")) {
						componentName = new ComponentName("com.yulong.android.coolsafe",
								".ui.activity.autorun.AutoRunListActivity");
					} else {
						// Unknown makers get the app's detail settings page, again resolved by
						// action since the component stays null.
						Log.e("HLQ_Struggle", "APPLICATION_DETAILS_SETTINGS");
						autoStartIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						autoStartIntent.setData(Uri.fromParts("package", getPackageName(), null));
					}

					// For the listed makers the explicit component overrides any action. If that
					// component does not exist on the device, startActivity throws and the catch
					// opens the general settings screen.
					autoStartIntent.setComponent(componentName);
					startActivity(autoStartIntent);
					if (manufacturer.equals("Xiaomi")) {
					} else if (manufacturer.equals("samsung")) {
					}
				} catch (Exception e) {
					Log.e("HLQ_Struggle", e.getLocalizedMessage());
					autoStartIntent = new Intent(Settings.ACTION_SETTINGS);
					startActivity(autoStartIntent);
				}
				break;
		}
	}

	/**
	 * Opens this package's detail page in system settings and is shared by the storage and overlay
	 * rows.
	 */
	public final void openAppDetailSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", getPackageName(), null));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Runs on every return to the screen, so each status reflects changes the user made in
	 * settings.
	 */
	@Override
	public void onResume() {
		super.onResume();

		PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		boolean whiteScreenPermission = false;
		// With no power service the whitelist is treated as granted, so its row is shown as on.
		if (powerManager != null) {
			whiteScreenPermission = powerManager.isIgnoringBatteryOptimizations(getPackageName());
		} else {
			whiteScreenPermission = true;
		}

		boolean writeSettingPermission = Settings.System.canWrite(this);
		AppUtils.isServiceEnabled(this, MyAccessibilityService.class);
		boolean floatPermission = AppUtils.canDrawOverlays(this);
		// The storage row is driven by the write-external-storage permission.
		boolean readPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;


		// Each status view gets one of two labels and a matching selected flag, and that flag is
		// what clickPermission checks.
		tv_floatPermission.setText(floatPermission ? "已开启" : "未开启");
		tv_floatPermission.setSelected(floatPermission);
		tv_readPermission.setText(readPermission ? "已开启" : "未开启");
		tv_readPermission.setSelected(readPermission);
		tv_updateSystem.setText(writeSettingPermission ? "已开启" : "未开启");
		tv_updateSystem.setSelected(writeSettingPermission);
		tv_whiteList.setText(whiteScreenPermission ? "已开启" : "未开启");
		tv_whiteList.setSelected(whiteScreenPermission);
	}
}
