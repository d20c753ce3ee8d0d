/*
 * Settings screen for connected earphone devices. A paging card strip lists the devices, and rows
 * below toggle wakeup and oneshot, show the quick command and auto power-off time, and open detail
 * screens. EarSettingsViewModel holds the state: onActivityCreated subscribes to its LiveData and
 * copies each value into the views. Page swipes and the oneshot switch write back to the ViewModel
 * through setPagePosition and setCurrentOneshotEnabled. Fields are injected in onAttach, views are
 * bound in onCreateView and released in onDestroyView, and the ViewModel is fetched in
 * onActivityCreated, so these lifecycle steps must run in that order.
 */
package com.quavador.dev.assistant.ui.ear.device;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.service.bluetooth.IptDevice;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.quavador.dev.assistant.ui.ear.DeviceInformationFragment;
import com.quavador.dev.assistant.ui.ear.SupportedFeature;
import com.quavador.dev.assistant.ui.ear.TimedShutdownFragment;
import com.quavador.dev.assistant.ui.ear.command.QuickCmdSettingsFragment;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.quavador.dev.core.ui.dialog.AlertDialogMaker;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lancewu.graceviewpager.GraceViewPager;
import com.lancewu.graceviewpager.GraceViewPagerSupport;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class EarSettingsFragment extends AppBaseFragment implements ViewPager.OnPageChangeListener {
	private static final String TAG = "EarSettingsFragment";
	@BindView(R.id.view_pager)
	GraceViewPager viewPager;
	@BindView(R.id.id_ear_wakeup)
	SettingsItemLayout earWakeup;
	@BindView(R.id.id_ear_voice_oneshot)
	SettingsItemLayout earOneshot;
	@BindView(R.id.id_ear_timed_shutdown)
	SettingsItemLayout earTimedShutdown;
	@BindView(R.id.id_ear_command)
	SettingsItemLayout earCommand;
	@BindView(R.id.id_ear_upgrade)
	SettingsItemLayout earUpgrade;
	
	@Inject
	AppSettings appSettings;
	@Inject
	Retrofit retrofit;
	private CardGracePagerAdapter viewPagerAdapter;
	/**
	 * Backing list given to the pager adapter, whose setData refills this same object.
	 */
	private List<IptDevice> connectedDevices = new ArrayList<>();
	
	Unbinder unbinder;
	private EarSettingsViewModel mViewModel;
	
	public static EarSettingsFragment newInstance() {
		return new EarSettingsFragment();
	}
	
	@Override
	public void onAttach(Context context) {
		// Fills appSettings and retrofit before the superclass attach runs, so they are set for
		// every later lifecycle step.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ear_settings_fragment, container, false);
		// Fills the @BindView fields; the returned Unbinder is kept so onDestroyView can release
		// them.
		unbinder = ButterKnife.bind(this, view);
		
		// The listener reads mViewModel only when the switch changes; mViewModel is assigned in
		// onActivityCreated.
		earOneshot.setEndSwitchnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mViewModel.setCurrentOneshotEnabled(isChecked);
			}
		});
		
		viewPagerAdapter = new CardGracePagerAdapter(inflater, connectedDevices);
		viewPager.setAdapter(viewPagerAdapter);
		// Keeps up to three pages on each side of the current one attached.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setGracePageTransformer(false, new AlphaAndScalePageTransformer(viewPagerAdapter));
		GraceViewPagerSupport.supportLayoutChange(viewPager);
		viewPager.addOnPageChangeListener(this);
		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Scoped to this fragment, so the same ViewModel instance is returned across configuration
		// changes.
		mViewModel = ViewModelProviders.of(this).get(EarSettingsViewModel.class);
		mViewModel.connectedDevices.observe(this, new Observer<List<IptDevice>>() {
			@Override
			public void onChanged(List<IptDevice> iptDevices) {
				// With no connected device left there is nothing to configure, so the hosting
				// activity is closed.
				if (iptDevices == null || iptDevices.size() == 0) {
					finishActivity();
				} else {
					viewPagerAdapter.setData(iptDevices);
				}
			}
		});
		
		mViewModel.selectedDevice.observe(this, new Observer<IptDevice>() {
			@Override
			public void onChanged(IptDevice iptDevice) {
				viewPagerAdapter.setSelected(iptDevice);
			}
		});
		
		mViewModel.quickName.observe(this, new Observer<String>() {
			@Override
			public void onChanged(String s) {
				// Shows the quick command name as the row's trailing text.
				earCommand.setEndText(s);
			}
		});
		
		mViewModel.currentSupportedFeature.observe(this, new Observer<SupportedFeature>() {
			@Override
			public void onChanged(SupportedFeature supportedFeature) {
				updateFeature(supportedFeature);
			}
		});
		mViewModel.currentWakeupEnabled.observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				earWakeup.setEndSwitchChecked(aBoolean);
			}
		});
		mViewModel.currentOneshotEnabled.observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				earOneshot.setEndSwitchChecked(aBoolean);
			}
		});
		mViewModel.currentAutoPowerOffTime.observe(this, new Observer<String>() {
			@Override
			public void onChanged(String s) {
				earTimedShutdown.setEndText(s);
			}
		});
		
		// A new firmware version shows a label and a new-version icon on the upgrade row;
		// otherwise both are cleared.
		mViewModel.currentHadNewVersion.observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean hadNew) {
				if (hadNew) {
					earUpgrade.setEndText(R.string.ota_new_version);
					earUpgrade.showNewIcon(true);
				} else{
					earUpgrade.setEndText(null);
					earUpgrade.showNewIcon(false);
				}
			}
		});
		// Initial state: the first card, index 0, is current, and the quick command index is read
		// from stored settings.
		mViewModel.setRetrofit(retrofit);
		mViewModel.setPagePosition(0);
		mViewModel.setQuickIndex(appSettings.getEarQuickCommandIndex());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the stored quick command index on each resume, so a value changed while this
		// screen was hidden is shown.
		mViewModel.setQuickIndex(appSettings.getEarQuickCommandIndex());
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removed before unbind, because unbind sets viewPager to null.
		viewPager.removeOnPageChangeListener(this);
		unbinder.unbind();
	}
	
	@Override
	public int getTitleResource() {
		return R.string.connect_device_settings;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
	}
	
	@Override
	public void onPageSelected(int position) {
		Log.d(TAG, "onPageSelected: " + position);
		// Tells the ViewModel which device card is now centred.
		mViewModel.setPagePosition(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	
	}
	
	/**
	 * Each row is enabled only when the current device's feature flags include it.
	 */
	private void updateFeature(SupportedFeature feature) {
		earWakeup.setEnabled(feature.isWakeup());
		earOneshot.setEnabled(feature.isOneshot());
		earCommand.setEnabled(feature.isQuickCmd());
		earTimedShutdown.setEnabled(feature.isAutoPowerOff());
		earUpgrade.setEnabled(feature.isOta());
	}
	
	@OnClick(R.id.id_ear_command)
	public void onCommandClicked() {
		ActionBarActivity.showFragment(getContext(), QuickCmdSettingsFragment.class);
	}
	
	@OnClick(R.id.id_ear_timed_shutdown)
	public void onTimedShutdownClicked() {
		Bundle bundle = new Bundle();
		// Passes the current device's BluetoothDevice as a Parcelable under key_device.
		bundle.putParcelable("key_device", mViewModel.currentDevice.getValue().getBluetoothDevice());
		ActionBarActivity.showFragment(getContext(), TimedShutdownFragment.class, bundle);
	}
	
	@OnClick(R.id.id_ear_upgrade)
	public void onUpgradeClicked() {
		// Opens the OTA screen by ARouter path, passing the device under the same key as the timed
		// shutdown screen.
		ARouter.getInstance().build("/main/activity/ota")
				.withParcelable("key_device", mViewModel.currentDevice.getValue().getBluetoothDevice())
				.navigation(getActivity());
	}
	
	@OnClick({R.id.id_ear_information})
	public void onDeviceInformationClicked() {
		IptDevice device = mViewModel.currentDevice.getValue();
		Bundle bundle = new Bundle();
		// With no current device the information screen gets an empty bundle.
		if (device != null) {
			bundle.putString("key_version", device.getFirmwareVersion());
			bundle.putString("key_mac", device.getBluetoothDevice().getAddress());
			bundle.putString("key_name", device.getBluetoothDevice().getName());
		}
		ActionBarActivity.showFragment(getContext(), DeviceInformationFragment.class, bundle);
	}
	
	@OnClick(R.id.btn_disconnect)
	public void onDisconnectBtnClicked() {
		// The positive button opens the system Bluetooth settings screen; the negative one runs no
		// code.
		AlertDialogMaker.show(getActivity(), true, 0, R.string.ear_disconnect_alert_help,R.string.go_settings,
				R.string.button_negative,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					
					}
				});
	}
}
