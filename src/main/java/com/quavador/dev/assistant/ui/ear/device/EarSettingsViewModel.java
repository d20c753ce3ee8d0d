/*
 * Holds the state behind the earphone settings page. The constructor binds to EarPhoneService, and
 * the bound LocalBinder feeds connectedDevices and selectedDevice. The page position set by
 * setPagePosition picks one entry of the connected list as currentDevice. The feature set, the
 * wakeup and oneshot switches, the auto power-off label and the new-firmware flag are all LiveData
 * chains derived from currentDevice. setDeviceRepo and setRetrofit supply collaborators after
 * construction, and the Retrofit API must be in place before the firmware check runs; onCleared
 * releases the service binding.
 */
package com.quavador.dev.assistant.ui.ear.device;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.quavador.dev.assistant.common.HeadsetUtils;
import com.quavador.dev.assistant.repo.DeviceRepository;
import com.quavador.dev.assistant.repo.entry.OtaVersion;
import com.quavador.dev.assistant.repo.source.remote.AppApi;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;
import com.quavador.dev.assistant.service.bluetooth.IptDevice;
import com.quavador.dev.assistant.ui.ear.SupportedFeature;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EarSettingsViewModel extends AndroidViewModel {

    /**
     * Source for quickName; it is declared above quickName because field initializers run in
     * textual order, and the map needs this source to exist already.
     */
    private final MutableLiveData<Integer> quickIndex = new MutableLiveData<>();

    /**
     * Maps each index from 0 to 3 to its own fixed display label; any other index yields an empty
     * string.
     */
    final LiveData<String> quickName = Transformations.map(quickIndex, input -> {
        if (0x1 == input) {
            return "微信付款码";
        } else if (input == 0x0) {
            return "支付宝付款码";
        } else if (0x2 == input) {
            return "打开相机";
        } else if (0x3 == input) {
            return "打开手电筒";
        }
        return "";
    });

    public EarSettingsViewModel(@NonNull Application application) {
        super(application);

        // serviceConnection is declared further down but is already set here, because every field
        // initializer runs before the constructor body.
        Intent intent = new Intent(application, EarPhoneService.class);
        application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    void setDeviceRepo(DeviceRepository repo) {
        this.deviceRepo = repo;
    }

    /**
     * Builds the AppApi used by currentHadNewVersion; this must happen before that LiveData
     * becomes active for a device that has both a product id and a firmware version.
     */
    void setRetrofit(Retrofit retrofit) {
        appApi = retrofit.create(AppApi.class);
    }

    /**
     * postValue lets callers on any thread set the page, but the change reaches currentDevice
     * later on the main thread, so an immediate read still sees the previous device.
     */
    void setPagePosition(int position) {
        positionMutableLiveData.postValue(position);
    }

    /**
     * setValue must be called on the main thread; it updates quickName at once for active
     * observers.
     */
    void setQuickIndex(int index) {
        quickIndex.setValue(index);
    }

    /**
     * Reads the snapshot held by currentDevice, which only refreshes while it has an active
     * observer; when it holds no device the call does nothing.
     */
    void setCurrentWakeupEnabled(boolean enabled) {
        IptDevice device = currentDevice.getValue();
        if (device != null) {
            device.setWakeupEnabled(enabled);
        }
    }

    /**
     * Uses the same lookup as setCurrentWakeupEnabled, applied to the oneshot setting.
     */
    void setCurrentOneshotEnabled(boolean enabled) {
        IptDevice device = currentDevice.getValue();
        if (device != null) {
            device.setOneshotEnabled(enabled);
        }
    }

    private DeviceRepository deviceRepo;
    private AppApi appApi;

    /**
     * Holds the service binder, which is null before connection and after disconnection; it is the
     * root of every device LiveData chain below.
     */
    private final MutableLiveData<EarPhoneService.LocalBinder> binderMutableLiveData = new MutableLiveData<>();
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the bound service hands back its LocalBinder.
            binderMutableLiveData.setValue((EarPhoneService.LocalBinder) service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binderMutableLiveData.setValue(null);
        }
    };

    /**
     * Follows the binder's device list. Returning null for a missing binder drops the previous
     * source without emitting, so observers keep the last list they received.
     */
    final LiveData<List<IptDevice>> connectedDevices = Transformations.switchMap(binderMutableLiveData, new Function<EarPhoneService.LocalBinder, LiveData<List<IptDevice>>>() {
        @Override
        public LiveData<List<IptDevice>> apply(EarPhoneService.LocalBinder input) {
            if (input == null) return null;
            return input.getConnectedDevices();
        }
    });

    /**
     * Switches the same way as connectedDevices, but over the binder's selected-device LiveData.
     */
    final LiveData<IptDevice> selectedDevice = Transformations.switchMap(binderMutableLiveData, new Function<EarPhoneService.LocalBinder, LiveData<IptDevice>>() {
        @Override
        public LiveData<IptDevice> apply(EarPhoneService.LocalBinder input) {
            if (input == null) return null;
            return input.getSelectedDevice();
        }
    });

    /**
     * Page index written by setPagePosition; it must be declared before currentDevice for the same
     * initializer-order reason as quickIndex.
     */
    private final MutableLiveData<Integer> positionMutableLiveData = new MutableLiveData<>();
    /**
     * Each new position builds a fresh map over connectedDevices, so the current device changes
     * both when the page moves and when the list changes.
     */
    final LiveData<IptDevice> currentDevice = Transformations.switchMap(positionMutableLiveData, new Function<Integer, LiveData<IptDevice>>() {
        @Override
        public LiveData<IptDevice> apply(final Integer input) {
            return Transformations.map(connectedDevices, new Function<List<IptDevice>, IptDevice>() {
                @Override
                public IptDevice apply(List<IptDevice> list) {
                    // An unset list, or a position past the end of the list, gives null. For
                    // example, a two-device list with position 2 yields null, which the chains
                    // below treat as no device.
                    if (list == null || input >= list.size()) return null;

                    return list.get(input);
                }
            });
        }
    });

    final LiveData<SupportedFeature> currentSupportedFeature = Transformations.map(currentDevice, new Function<IptDevice, SupportedFeature>() {
        @Override
        public SupportedFeature apply(IptDevice device) {
            // With no device the feature set is built from 0; otherwise it is built from the
            // device's own feature value.
            if (device == null)
                return SupportedFeature.fromFeature(0);
            else
                return SupportedFeature.fromFeature(device.getFeature());
        }
    });

    /**
     * Switches to the device's own wakeup LiveData so that changes on the device show up here; no
     * device reads as false.
     */
    final LiveData<Boolean> currentWakeupEnabled = Transformations.switchMap(currentDevice, new Function<IptDevice, LiveData<Boolean>>() {
        @Override
        public LiveData<Boolean> apply(IptDevice device) {
            if (device == null)
                return new MutableLiveData<>(false);
            else
                return device.isWakeupEnabled();
        }
    });

    final LiveData<Boolean> currentOneshotEnabled = Transformations.switchMap(currentDevice, new Function<IptDevice, LiveData<Boolean>>() {
        @Override
        public LiveData<Boolean> apply(IptDevice device) {
            if (device == null)
                return new MutableLiveData<>(false);
            else
                return device.isOneshotEnabled();
        }
    });

    /**
     * Turns the device's auto power-off value into display text.
     */
    final LiveData<String> currentAutoPowerOffTime = Transformations.switchMap(currentDevice, new Function<IptDevice, LiveData<String>>() {
        @Override
        public LiveData<String> apply(IptDevice device) {
            if (device == null) {
                return new MutableLiveData<>("");
            }
            return Transformations.map(device.getAutoPowerOffTime(), new Function<Integer, String>() {
                @Override
                public String apply(Integer input) {
                    // A null or negative value gives an empty string and 0 gives a fixed label.
                    // Any other value is integer-divided by 60 and a unit is appended, so 300
                    // shows 5 and 90 shows 1.
                    if (input == null || input < 0) {
                        return "";
                    } else {
                        if (input == 0) {
                            return "从不";
                        } else {
                            return input / 60 + "分钟";
                        }
                    }
                }
            });
        }
    });

    /**
     * Builds a new LiveData for each device, which asks the server once whether newer firmware
     * exists.
     */
    final LiveData<Boolean> currentHadNewVersion = Transformations.switchMap(currentDevice, new Function<IptDevice, LiveData<Boolean>>() {
        @Override
        public LiveData<Boolean> apply(final IptDevice input) {
            return new LiveData<Boolean>() {
                // onActive runs every time an observer comes back, but this flag lets only the
                // first activation start a request.
                private AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    super.onActive();
                    // A null device gives null ids, which falls into the immediate false branch.
                    String productId = input == null ? null : input.getProductId();
                    final String firmwareVersion = input == null ? null : input.getFirmwareVersion();

                    if (started.compareAndSet(false, true)) {
                        if (productId == null || firmwareVersion == null) {
                            // The network callbacks below report through postValue, which may be
                            // called from any thread.
                            setValue(false);
                        } else {
                            appApi.getOtaInformation(productId).enqueue(new Callback<OtaVersion>() {
                                @Override
                                public void onResponse(Call<OtaVersion> call, Response<OtaVersion> response) {
                                    // A non-successful response, an empty body or a network
                                    // failure all report that there is no new version.
                                    if (response.isSuccessful()) {
                                        OtaVersion version = response.body();
                                        if (version == null) {
                                            postValue(false);
                                        } else {
                                            // The flag is true only when
                                            // HeadsetUtils.compareVersion ranks the server's
                                            // version name above the device firmware by returning
                                            // a positive number.
                                            postValue(HeadsetUtils.compareVersion(version.getVersionName(), firmwareVersion) > 0);
                                        }
                                    } else {
                                        postValue(false);
                                    }
                                }

                                @Override
                                public void onFailure(Call<OtaVersion> call, Throwable t) {
                                    postValue(false);
                                }
                            });
                        }
                    }
                }
            };
        }
    });

    @Override
    protected void onCleared() {
        super.onCleared();
        // Pairs with the bindService call in the constructor; both calls use the Application
        // context.
        getApplication().unbindService(serviceConnection);
    }
}
