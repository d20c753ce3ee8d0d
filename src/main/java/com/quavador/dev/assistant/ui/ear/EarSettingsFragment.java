/*
 * Shows the settings screen for a connected earphone: while started it binds to EarPhoneService,
 * and once connected it fills in the battery, shutdown time, oneshot switch and device picture
 * from the service, then asks the remote API whether newer firmware exists. Injection in onAttach
 * supplies retrofit and appSettings before appApi is built from them. The ViewModel created in
 * onActivityCreated turns the stored quick-command index into the command row's text, and that
 * index is reloaded on every resume. earPhoneService is shared by the connection callback, the
 * click handlers and the switch listener; it is null before the service connects and after it
 * disconnects.
 */
package com.quavador.dev.assistant.ui.ear;

import ai.dui.sma.model.DeviceInformation;

import androidx.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.entry.OtaVersion;
import com.quavador.dev.assistant.repo.source.remote.AppApi;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.quavador.dev.assistant.ui.ear.command.QuickCmdSettingsFragment;
import com.quavador.dev.assistant.ui.guide.GuideActivity;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.squareup.picasso.Picasso;

import dagger.android.support.AndroidSupportInjection;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EarSettingsFragment extends AppBaseFragment {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.id_ear_wakeup)
    SettingsItemLayout earWakeup;
    @BindView(R.id.id_ear_command)
    SettingsItemLayout earCommand;
    @BindView(R.id.id_ear_timed_shutdown)
    SettingsItemLayout earTimedShutdown;
    @BindView(R.id.id_ear_upgrade)
    SettingsItemLayout earUpgrade;
    @BindView(R.id.id_ear_voice_oneshot)
    SettingsItemLayout earOneshot;

    /**
     * Bundle key for the device name; onCreate reads it once and onResume puts it into tvName.
     */
    public static final String ARG_NAME = "name";
    public static final String ARG_ADDRESS = "address";

    private String name;

    private AppApi appApi;

    private EarSettingsViewModel mViewModel;

    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected, so the click handler
     * and the switch listener null-check it before use.
     */
    EarPhoneService earPhoneService;

    /**
     * Holds the bindings made in onCreateView so that onDestroyView can release the view fields
     * when the view goes away.
     */
    Unbinder unbinder;

    @Inject
    Retrofit retrofit;

    @Inject
    AppSettings appSettings;

    public static EarSettingsFragment newInstance() {
        return new EarSettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Must run before the next line, because retrofit stays null until the injector fills it.
        AndroidSupportInjection.inject(this);
        appApi = retrofit.create(AppApi.class);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        // Without arguments, name stays null and the name label is set to null text.
        if (mBundle != null) {
            name = mBundle.getString(ARG_NAME);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ear_settings_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The wakeup switch is always shown checked, and no change listener is attached to it
        // here.
        earWakeup.setEndSwitchChecked(true);
        // The listener is registered before the service connects; it returns early while
        // earPhoneService is null, so toggles made before connection do not reach the earphone.
        earOneshot.setEndSwitchnCheckedChangeListener(onCheckedChangeListener);
        earOneshot.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to this fragment, and its observer writes each derived label
        // into the command row.
        mViewModel = ViewModelProviders.of(this).get(EarSettingsViewModel.class);
        mViewModel.getQuickCmd().observe(this, s -> earCommand.setEndText(s));
        // Seeds the label here; onResume sets it again, so a choice made in
        // QuickCmdSettingsFragment shows on return.
        mViewModel.setQuickIndex(appSettings.getEarQuickCommandIndex());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unbind in onStop, so the service is held only while the fragment is
        // started and can reconnect on each start.
        bindEarService();
    }

    @Override
    public void onResume() {
        super.onResume();
        tvName.setText(name);
        mViewModel.setQuickIndex(appSettings.getEarQuickCommandIndex());
    }

    @Override
    public void onStop() {
        super.onStop();
        unbindEarService();
    }

    @Override
    public int getTitleResource() {
        return R.string.connect_device_settings;
    }

    @OnClick(R.id.id_ear_guide)
    public void onGuideClicked() {
        startActivity(new Intent(getContext(), GuideActivity.class));
    }


    @OnClick(R.id.id_ear_command)
    public void onCommandClicked() {
        ActionBarActivity.showFragment(getContext(), QuickCmdSettingsFragment.class);
    }

    @OnClick(R.id.id_ear_timed_shutdown)
    public void onTimedShutdownClicked() {
        ActionBarActivity.showFragment(getContext(), TimedShutdownFragment.class);
    }

    @OnClick(R.id.id_ear_upgrade)
    public void onUpgradeClicked() {
        ARouter.getInstance().build("/main/activity/ota").navigation(getActivity());
    }

    @OnClick(R.id.id_ear_information)
    public void onDeviceInformationClicked() {
        // Nothing is shown unless both the service and its controller are present.
        if (earPhoneService == null || earPhoneService.getSmaController() == null) return;
        DeviceInformation information = earPhoneService.getSmaController().getDeviceInformation();
        Date time = earPhoneService.getLatestAuthTime();
        Bundle bundle = new Bundle();
        // The version, address and name keys are added only when device information exists, and
        // the auth time is added on its own, so the information screen may receive an empty
        // bundle.
        if (information != null) {
            bundle.putString("key_version", information.getVersion());
            bundle.putString("key_mac", earPhoneService.getConnectedSmaDevice().getAddress());
            bundle.putString("key_name", information.getName());
        }
        if (time != null) {
            bundle.putString("key_auth_time", SimpleDateFormat.getDateTimeInstance().format(time));
        }
        ActionBarActivity.showFragment(getContext(), DeviceInformationFragment.class, bundle);
    }

    private ServiceConnection earServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            EarPhoneService.LocalBinder binder = (EarPhoneService.LocalBinder) service;
            earPhoneService = binder.getService();
            // Clears the new-version badge first, because checkFirmwareVersion below may set it
            // again asynchronously.
            earUpgrade.setEndText("");
            earUpgrade.showNewIcon(false);
            earOneshot.setEndSwitchChecked(earPhoneService.isOneshotEnabled());
            int shutdownTime = earPhoneService.getShutdownTime();
            // Zero shows a fixed label; any other value is divided by 60 as an integer and
            // followed by a unit suffix, so 150 shows as 2 and 59 as 0.
            if (shutdownTime == 0) {
                earTimedShutdown.setEndText("从不");
            } else {
                earTimedShutdown.setEndText(shutdownTime / 60 + "分钟");
            }
            tvBattery.setText(earPhoneService.getBatteryLevel() + "%");
            // Drops this fragment's earlier observers before adding a new one, so that
            // reconnecting on a later onStart does not leave two observers on the same LiveData.
            earPhoneService.queryDevicePicture().removeObservers(EarSettingsFragment.this);
            earPhoneService.queryDevicePicture().observe(EarSettingsFragment.this, url -> {
                // A null or empty URL loads the default drawable, and a failed remote load falls
                // back to the same drawable.
                if (TextUtils.isEmpty(url)) {
                    Picasso.get().load(R.drawable.img_connect01).into(ivIcon);
                } else {
                    Picasso.get().load(url).error(R.drawable.img_connect01).into(ivIcon);
                }
            });
            if (earPhoneService.getSmaController() != null) {
                DeviceInformation information = earPhoneService.getSmaController().getDeviceInformation();
                // The firmware check runs only when the controller reports device information,
                // since it needs the product id and version.
                if (information != null)
                    checkFirmwareVersion(information.getProductId(), information.getVersion());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            earPhoneService = null;
        }
    };

    /**
     * Fetches the latest OTA entry for the product and marks a new version when its name differs
     * in any way from the device's version, including when the server's version is older;
     * TextUtils.equals treats two nulls as equal.
     */
    final void checkFirmwareVersion(String productId, String version) {
        appApi.getOtaInformation(productId).enqueue(new Callback<OtaVersion>() {
            @Override
            public void onResponse(Call<OtaVersion> call, Response<OtaVersion> response) {
                // An unsuccessful response, an empty body or a network failure leaves the upgrade
                // row as onServiceConnected reset it.
                if (response.isSuccessful()) {
                    OtaVersion otaVersion = response.body();
                    if (otaVersion != null) {
                        if (!TextUtils.equals(otaVersion.getVersionName(), version)) {
                            setSmaDeviceHadNewVersion();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OtaVersion> call, Throwable t) {

            }
        });
    }

    private void setSmaDeviceHadNewVersion() {
        // Skipped once the fragment is detached; otherwise the row update is posted to the UI
        // thread.
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                earUpgrade.setEndText(R.string.ota_new_version);
                earUpgrade.showNewIcon(true);
            });
    }

    private void bindEarService() {
        Intent intent = new Intent(getActivity(), EarPhoneService.class);
        getActivity().bindService(intent, earServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindEarService() {
        getActivity().unbindService(earServiceConnection);
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (earPhoneService == null) return;
            // Comparing with the service's state makes programmatic changes a no-op:
            // onServiceConnected's setEndSwitchChecked and the revert below both set the switch to
            // the value the service already holds, so neither change is sent back to the earphone.
            if (isChecked != earPhoneService.isOneshotEnabled()) {
                if (!earPhoneService.setOneshotEnabled(isChecked)) {
                    // the earphone rejected the change, so put the switch back
                    Toast.makeText(getContext(), "Oneshot设置失败", Toast.LENGTH_SHORT).show();
                    // The revert calls this listener again with the service's current value, which
                    // the check above ignores, so it cannot loop.
                    earOneshot.setEndSwitchChecked(!isChecked);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields and click listeners bound in onCreateView.
        unbinder.unbind();
    }
}
