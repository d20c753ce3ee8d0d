/*
 * Maps the stored quick-command index to the label on the settings row. setQuickIndex posts the
 * index (setValue requires the main thread), and getQuickCmd exposes the mapped text. Indexes 0 to
 * 3 give fixed labels, and any other value gives an empty string.
 */
package com.quavador.dev.assistant.ui.ear;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public class EarSettingsViewModel extends ViewModel {

    private final MutableLiveData<Integer> quickIndex = new MutableLiveData<>();

    private final LiveData<String> quickName = Transformations.map(quickIndex, index -> {
        if(1 == index){
            return "微信付款码";
        }
        if(0 == index){
            return "支付宝付款码";
        }
        if(2 == index){
            return "打开相机";
        }
        if(3 == index){
            return "打开手电筒";
        }
        return "";

    });

    LiveData<String> getQuickCmd(){
        return quickName;
    }

    void setQuickIndex(int index){
        quickIndex.setValue(index);
    }
}
