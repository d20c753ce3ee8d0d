/*
 * Holds the fixed list of quick commands and turns a command id into that command's row index for
 * the settings screen.
 */
package com.quavador.dev.assistant.ui.ear.command;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * QuickCmdSettings Fragment ViewModel
 */
public class QuickCmdSettingsViewModel extends ViewModel {

    private final MutableLiveData<List<QuickCmd>> quickcommands = new MutableLiveData<>();
    private final MutableLiveData<Integer> curId = new MutableLiveData<>();
    /**
     * Maps the current id to its position in cmds by linear search, or to -1 when absent. With ids
     * 0, 2 and 3, id 3 maps to 2 and id 1 maps to -1. The lambda reads cmds only when it runs,
     * which is after an id is set and the result is observed. So it sees the list assigned in the
     * constructor, even though this field is initialized first.
     */
    private final LiveData<Integer> index = Transformations.map(curId, (id) -> {
        for (int i = 0; i < this.cmds.size(); i++) {
            if (this.cmds.get(i).id == id) {
                return i;
            }
        }
        return -1;
    });
    private List<QuickCmd> cmds;


    public QuickCmdSettingsViewModel() {
        cmds = new ArrayList<>();
        cmds.add(new QuickCmd(0, "支付宝付款码", "(需解锁)"));
        cmds.add(new QuickCmd(2, "打开相机", ""));
        cmds.add(new QuickCmd(3, "打开手电筒", ""));

        // setValue means the view model must be constructed on the main thread.
        quickcommands.setValue(cmds);
    }

    LiveData<List<QuickCmd>> getQuickCommands() {
        return quickcommands;
    }

    LiveData<Integer> getCurrentIndex() {
        return index;
    }

    void setCurrQuickCmd(int id) {
        curId.setValue(id);
    }
}
