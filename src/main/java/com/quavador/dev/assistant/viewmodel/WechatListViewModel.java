/*
 * Backs the WeChat contact and message-reading settings. It exposes the stored contacts, the speak
 * subset, a contact search and four on/off settings as LiveData. Each setting getter copies the
 * AppSettings value into its LiveData when called. Each toggle writes AppSettings and the
 * LiveData, but only when the value changes. Searches enter through searchFriendByKey and run on
 * the executor, and a generation counter lets only the newest query post to searchResult. Speak
 * flags on contacts are changed on the executor through the DAO.
 */
package com.quavador.dev.assistant.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import android.text.TextUtils;

import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.WechatContact;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.core.common.ArrayUtils;
import com.quavador.dev.core.common.TimeUtils;
import com.quavador.dev.speech.skill.phone.PinyinUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WechatListViewModel extends ViewModel {
    private AppSettings settings;
    private WechatRepository wechatRepository;
    private Executor executor;
    private WechatContactDao contactDao;
    private final MutableLiveData<Boolean> canWechatReceive = new MutableLiveData<>();
    private final MutableLiveData<Boolean> canWechatSpeak = new MutableLiveData<>();
    private final MutableLiveData<Boolean> blockWechatLongText = new MutableLiveData<>();
    private final MutableLiveData<Boolean> blockWechatGroup = new MutableLiveData<>();
    private final MutableLiveData<String> searchAction = new MutableLiveData<>();
    private final MutableLiveData<List<WechatContact>> searchResult = new MutableLiveData<>();
    /**
     * searchLock guards searchGeneration, which the switchMap function writes on the main thread
     * and executor tasks read.
     */
    private final Object searchLock = new Object();
    private int searchGeneration;

    @Inject
    public WechatListViewModel(AppSettings settings, WechatRepository wechatRepository, Executor executor,
                               WechatContactDao contactDao) {
        this.settings = settings;
        this.wechatRepository = wechatRepository;
        this.executor = executor;
        this.contactDao = contactDao;
    }

    public LiveData<List<WechatContact>> getAllWechatFriend() {
        return contactDao.getAll();
    }

    public LiveData<List<WechatContact>> getWhiteWechatFriend() {
        // Each call builds a new mapped LiveData over contactDao.getAll().
        return Transformations.map(contactDao.getAll(), input -> {
            // The white list is the contacts whose messages are read aloud.
            List<WechatContact> whites = new ArrayList<>();
            // A null list from the DAO gives an empty list, never null.
            if (input != null) {
                for (WechatContact contact : input) {
                    if (contact.isSpeak()) {
                        whites.add(contact);
                    }
                }
            }
            return whites;
        });
    }

    /**
     * Choose the key that searchLike compares: the name itself, its full pinyin, or its pinyin
     * initials.
     */
    private static final int BY_NAME = 0;
    private static final int BY_PINYIN = 1;
    private static final int BY_PY = 2;

    private List<WechatContact> searchNameLike(String like) {
        return searchLike(like, BY_NAME);
    }

    private List<WechatContact> searchNamePinyinLike(String like) {
        return searchLike(like, BY_PINYIN);
    }

    private List<WechatContact> searchNamePyLike(String like) {
        return searchLike(like, BY_PY);
    }

    /**
     * The contacts whose name, its pinyin or its pinyin initials match an SQL LIKE pattern
     * ('%' any run, '_' one character, letters of either case).
     */
    private List<WechatContact> searchLike(String like, int by) {
        StringBuilder regex = new StringBuilder();
        // Example: "zh%" becomes \Qz\E\Qh\E.* and, with CASE_INSENSITIVE, fits any key that starts
        // with zh or ZH.
        for (char c : like.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        // DOTALL lets % cover line breaks. matches() needs the whole key to fit, so a pattern
        // without % must equal the key.
        Pattern pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        List<WechatContact> found = new ArrayList<>();
        // Loads all contacts synchronously and filters them in memory; the callers run this on the
        // executor.
        for (WechatContact contact : contactDao.getAllSync()) {
            // A null name is treated as empty, so it matches only patterns such as "%".
            String name = contact.getName() == null ? "" : contact.getName();
            String key = by == BY_PINYIN ? PinyinUtils.getPingYin(name)
                    : by == BY_PY ? PinyinUtils.converterToFirstSpell(name) : name;
            if (pattern.matcher(key).matches()) {
                found.add(contact);
            }
        }
        return found;
    }

    public LiveData<List<WechatContact>> getSearchResult() {
        // switchMap runs this function for each new searchAction value. Every path returns the
        // same searchResult, which later receives the posted list.
        return Transformations.switchMap(searchAction, input -> {
            final int generation;
            synchronized (searchLock) {
                // Taken before any work starts. A slower earlier query then finds a newer
                // generation, and its result is dropped.
                generation = ++searchGeneration;
            }
            if (TextUtils.isEmpty(input)) {
                // Empty or null input clears the list by posting null.
                postSearchResult(generation, null);
                return searchResult;
            }
            // Input made only of ASCII letters is treated as pinyin; anything else, including
            // digits, is matched against the raw name.
            if (isPinyin(input)){
                //查拼音
                executor.execute(() -> {
                    List<WechatContact> l1 = null;
                    if(input.length() <= 3){
                        //输入不超过3个字母时先按拼音首字母查询
                        l1 = searchNamePyLike(input+"%");
                    }
                    // Example for "zs": first initials starting with zs, then full pinyin starting
                    // with zs, then full pinyin containing z followed later by s (%z%s%).
                    List<WechatContact> l2 = ArrayUtils.isEmpty(l1)?searchNamePinyinLike(input+"%"):l1;
                    List<WechatContact> l3 = ArrayUtils.isEmpty(l2)?searchNamePinyinLike(makeKey(input)):l2;
                    postSearchResult(generation, l3);
                });
            }else{
                //查汉字
                executor.execute(() -> {
                    List<WechatContact> l1 = searchNameLike(input+"%");
                    // Example for "ab1": first names starting with ab1, and only if none do, names
                    // containing a, b and 1 in that order.
                    List<WechatContact> l2 = ArrayUtils.isEmpty(l1)?searchNameLike(makeKey(input)):l1;
                    postSearchResult(generation, l2);
                });
            }
            return searchResult;
        });
    }

    private void postSearchResult(int generation, List<WechatContact> result) {
        synchronized (searchLock) {
            // Only the newest query may publish. The lock keeps the generation check and the post
            // together.
            if (generation == searchGeneration) {
                searchResult.postValue(result);
            }
        }
    }

    private boolean isPinyin(String input){
        for(int i = input.length()-1;i>=0;i--){
            if(!isChar(input.charAt(i))){
                return false;
            }
        }
        return true;
    }

    private boolean isChar(char c){
        return (c>='a'&&c<='z')||(c>='A'&&c<='Z');
    }

    /**
     * Example: "abc" becomes "%a%b%c%", which matches keys containing a, b and c in that order
     * with anything between.
     */
    private String makeKey(String input){
        StringBuilder builder = new StringBuilder();
        builder.append('%');
        for(int i=0,len=input.length();i<len;i++){
            builder.append(input.charAt(i));
            builder.append('%');
        }
        return  builder.toString();
    }

    public void searchFriendByKey(String key) {
        // postValue lets this run on any thread. Several values posted before delivery reduce to
        // the last one.
        searchAction.postValue(key);
    }

    public LiveData<Boolean> canWechatReceive() {
        // Each call reloads the stored value, so the LiveData matches AppSettings even if it was
        // changed elsewhere. setValue needs the main thread.
        canWechatReceive.setValue(settings.isReceiveWechatMsg());
        return canWechatReceive;
    }

    /**
     * @param enable 是否接收微信消息
     * @return 若状态改变，则返回true
     */
    public boolean enableWechatReceive(boolean enable) {
        if (enable != settings.isReceiveWechatMsg()) {
            settings.setReceiveWechatMsg(enable);
            canWechatReceive.setValue(enable);
            return true;
        }
        return false;
    }

    public LiveData<Boolean> canWechatSpeak() {
        canWechatSpeak.setValue(settings.isSpeakWechatMsg());
        return canWechatSpeak;
    }

    /**
     * Same pattern as enableWechatReceive but without a result: an unchanged value writes nothing
     * and notifies no observer.
     */
    public void enableWechatSpeak(boolean enable) {
        if (enable != settings.isSpeakWechatMsg()) {
            settings.setSpeakWechatMsg(enable);
            canWechatSpeak.setValue(enable);
        }
    }

    public LiveData<Boolean> blockWechatLongText() {
        blockWechatLongText.setValue(settings.isBlockSpeakWechatLongText());
        return blockWechatLongText;
    }

    public void enableBlockWechatLongText(boolean enable) {
        if (enable != settings.isBlockSpeakWechatLongText()) {
            settings.setBlockWechatLongText(enable);
            blockWechatLongText.setValue(enable);
        }
    }

    public LiveData<Boolean> blockWechatGroupSpeak() {
        blockWechatGroup.setValue(settings.isBlockSpeakWechatGroup());
        return blockWechatGroup;
    }

    public void blockWechatGroupSpeak(boolean enable) {
        if (enable != settings.isBlockSpeakWechatGroup()) {
            settings.setBlockSpeakWechatGroup(enable);
            blockWechatGroup.setValue(enable);
        }
    }

    public LiveData<String> getContactsUploadTime() {
        // The contact list is stored newest first, so its upload time is the first contact's.
        return Transformations.map(contactDao.getAll(), contacts -> {
            // Example: an empty list, or a first contact with no create time, gives null, and no
            // date is formatted.
            Long input = ArrayUtils.isEmpty(contacts) || contacts.get(0).getCreateTime() == null
                    ? null : contacts.get(0).getCreateTime().getTime();
            if (input == null) {
                return null;
            }
            return TimeUtils.formatDate(input);
        });
    }

    public LiveData<Integer> isRecentContactSetted() {
        // Emits how many contacts have speak set; zero means none is chosen.
        return Transformations.map(getWhiteWechatFriend(), List::size);
    }

    public void listenerMessageOf(String name) {
        setSpeak(name, true);
    }

    public void unlistenerMessageOf(String name) {
        setSpeak(name, false);
    }

    /** name is the contact's id, as the lists give it (NameBean.getId). */
    private void setSpeak(String name, boolean speak) {
        executor.execute(() -> {
            WechatContact contact = contactDao.getById(Integer.parseInt(name));
            // Skips the write when the contact is missing or already in the wanted state, so
            // repeated calls write nothing.
            if (contact != null && contact.isSpeak() != speak) {
                contact.setSpeak(speak);
                contactDao.update(contact);
            }
        });
    }
}
