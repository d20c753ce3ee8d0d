/*
 * Keeps the DDS agent's contact vocabulary in step with the phone's address book and the stored
 * WeChat contacts and chat groups. A full upload runs on the injected executor, merges phone
 * contact names with the stored contact and group names, and replaces the whole vocabulary.
 * Callers can start it directly, and the content observer starts it 20 seconds after the last
 * system contact change. Between full uploads, LiveData from the two DAOs is mapped to name lists
 * and checked against the shared cached list, and only unseen names are inserted. Both paths lock
 * the cached list before touching it.
 */
package com.quavador.dev.assistant.dds;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.quavador.dev.assistant.repo.source.local.WechatContact;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroup;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.agent.VocabIntent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SysContactUpload {
    private static final String TAG = "SysContactUpload";

    private static final boolean DEBUG = false;

    /**
     * Column order matters: queryContactName reads index 0, 1 and 2 as id, has-phone flag and
     * display name.
     */
    private static final String[] CONTACTS_PROJECTION = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.DISPLAY_NAME};

    private static final int DELAY_UPLOAD_CONTACTS_TIME = 20 * 1000;//20s

    private Application mContext;
    private Executor executor;

    private volatile boolean mIsContactObserverRegistered;
    /**
     * Guards upload(): true from the moment a full upload is queued until its background task
     * finishes, so requests arriving meanwhile are dropped rather than queued.
     */
    private volatile boolean mUploading;

    private Handler mHandler;
    private ContactObserver mContactObserver;

    private WechatContactDao contactDao;
    private WechatMessageGroupDao groupDao;
    /**
     * Names already sent to the vocabulary; the full upload rebuilds it and the LiveData path adds
     * to it, both while holding its monitor.
     */
    private final List<String> cached = new ArrayList<>();


    /**
     * Emits only newly seen names; as a MediatorLiveData it observes the two DAO sources only
     * while it has an active observer, which registerWechatContact supplies.
     */
    private MediatorLiveData<List<String>> liveDataMerger = new MediatorLiveData<>();

    @Inject
    public SysContactUpload(Application application, Executor executor,
                            WechatContactDao contactDao, WechatMessageGroupDao groupDao) {
        mContext = application;
        this.executor = executor;
        this.contactDao = contactDao;
        this.groupDao = groupDao;
        // The main-looper handler both dispatches content-observer callbacks and runs the delayed
        // upload.
        mHandler = new Handler(Looper.getMainLooper());
        mContactObserver = new ContactObserver(this, mHandler);

        // Each source maps the DAO list to names; a null list maps to null, which the shared
        // observer ignores.
        liveDataMerger.addSource(Transformations.map(contactDao.getAll(), new Function<List<WechatContact>, List<String>>() {
            @Override
            public List<String> apply(List<WechatContact> input) {
                if (input == null) {
                    return null;
                }
                List<String> names = new ArrayList<>();
                for (WechatContact contact : input) {
                    names.add(contact.getName());
                }
                return names;
            }
        }), cachedWechatListObserver);

        liveDataMerger.addSource(Transformations.map(groupDao.getAll(), new Function<List<WechatMessageGroup>, List<String>>() {
            @Override
            public List<String> apply(List<WechatMessageGroup> input) {
                if (input == null) {
                    return null;
                }
                List<String> names = new ArrayList<>();
                for (WechatMessageGroup group : input) {
                    names.add(group.getContactName());
                }
                return names;
            }
        }), cachedWechatListObserver);
    }

    /**
     * 注册系统通讯录变化监听
     */
    public synchronized void registerPhoneContact() {
        if (mIsContactObserverRegistered) {
            return;
        }

        // Without READ_CONTACTS nothing is registered and the flag stays false, so a later call
        // can still register once permission is granted.
        if (hasReadContact(mContext)) {
            mContext.getContentResolver().registerContentObserver(
                    ContactsContract.Contacts.CONTENT_URI, true, mContactObserver);
            mIsContactObserverRegistered = true;
        }
    }

    /**
     * 上传微信联系人和聊天群
     */
    private Observer<List<String>> cachedWechatListObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> newList) {
            if (newList == null || newList.isEmpty()) {
                return;
            }
            // Example: with cached = [A, B] and newList = [B, C], only C is new, so cached becomes
            // [A, B, C] and toUpload = [C]; a name repeated within newList is also sent once.
            List<String> toUpload = new ArrayList<>();
            synchronized (cached) {
                for (String name : newList) {
                    if (!cached.contains(name)) {
                        cached.add(name);
                        toUpload.add(name);
                    }
                }
            }
            if (!toUpload.isEmpty()) {
                // setValue must run on the main thread, where MediatorLiveData delivers these
                // source callbacks.
                liveDataMerger.setValue(toUpload);
            }
        }
    };

    /**
     * Passing false removes every observer tied to that lifecycle owner, not only the one added
     * here.
     */
    public void registerWechatContact(LifecycleOwner lifecycleOwner, boolean isRegister) {
        if (isRegister) {
            liveDataMerger.observe(lifecycleOwner, new Observer<List<String>>() {
                @Override
                public void onChanged(List<String> strings) {
                    upload(strings);
                }
            });
        } else {
            liveDataMerger.removeObservers(lifecycleOwner);
        }
    }

    public synchronized void upload() {
        if (mUploading) {
            Log.d(TAG, "uploading, ignore");
            return;
        }

        mUploading = true;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> contacts = new ArrayList<>(queryContactName());
                Log.d(TAG, "phone contacts size: " + contacts.size());

                // Holding the lock while rebuilding keeps the LiveData observer from checking
                // against a half-filled list. Example: phone [A, B], stored contacts [B, C] and
                // groups [C, D] give contacts [A, B, C, D] and cached [B, C, D]; phone-only names
                // are not cached.
                synchronized (cached) {
                    cached.clear();
                    //add contacts from database
                    List<WechatContact> cons = contactDao.getAllSync();
                    if (cons != null) {
                        for (WechatContact contact : cons) {
                            if (!contacts.contains(contact.getName())) {
                                contacts.add(contact.getName());
                            }
                            cached.add(contact.getName());
                        }
                    }
                    Log.d(TAG, "after add wechat contacts size: " + contacts.size());
                    //add groups from database
                    List<WechatMessageGroup> gs = groupDao.getAllSync();
                    if (gs != null) {
                        for (WechatMessageGroup group : gs) {
                            if (!contacts.contains(group.getContactName())) {
                                contacts.add(group.getContactName());
                            }
                            if (!cached.contains(group.getContactName())) {
                                cached.add(group.getContactName());
                            }
                        }
                    }
                    Log.d(TAG, "after add wechat group size: " + contacts.size());
                }

                // CLEAR_AND_INSERT replaces the whole vocabulary, so each full upload sends the
                // complete merged list; only after that is the guard released.
                updateVocab("ACTION_CLEAR_AND_INSERT", contacts);
                mUploading = false;
            }
        });

    }

    /**
     * Incremental path: adds the given names without clearing the vocabulary.
     */
    private void upload(List<String> toUpload) {
        updateVocab("ACTION_INSERT", toUpload);
    }

    /**
     * Failures from the agent are caught and logged here, so neither caller sees an exception and
     * a full upload still clears its guard.
     */
    private void updateVocab(String action, List<String> contacts) {
        try {
            VocabIntent vocabIntent = new VocabIntent()
                    .setAction(action)
                    .setName("sys.\u8054\u7cfb\u4eba")
                    .setContents(contacts);
            DDS.getInstance().getAgent().updateVocabs(vocabIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list when the permission is missing or the resolver gives no cursor; a full
     * upload then still sends the stored WeChat names.
     */
    private List<String> queryContactName() {
        if (!hasReadContact(mContext)) {
            Log.e(TAG, "do not have read_contacts permission");
            return Collections.emptyList();
        }

        Cursor cursor = mContext.getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI, CONTACTS_PROJECTION, null, null, null);

        if (cursor == null) {
            Log.e(TAG, "read contact cursor is null");
            return Collections.emptyList();
        } else {
            try {
                List<String> contacts = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String contactId = cursor.getString(0);
                    boolean isPhoneNumber = cursor.getInt(1) != 0;
                    String contactName = cursor.getString(2);

                    // Contacts without a phone number or a name are skipped. Double quotes and
                    // backslashes are stripped from names.
                    if (isPhoneNumber && contactName != null) {
                        String name = contactName.replaceAll("\"", "")
                                .replaceAll("\\\\", "");
                        contacts.add(name);
                    }
                }
                Log.d(TAG, "query contact, size: " + contacts.size());
                return contacts;
            } finally {
                cursor.close();
            }
        }
    }

    private void onContactChanged() {
        Log.d(TAG, "contact changed, upload after " + DELAY_UPLOAD_CONTACTS_TIME);
        // Debounce: each change cancels the pending upload and restarts the 20-second wait, so a
        // burst of edits leads to one upload 20 seconds after the last.
        mHandler.removeCallbacks(mActionUpload);
        mHandler.postDelayed(mActionUpload, DELAY_UPLOAD_CONTACTS_TIME);
    }

    private Runnable mActionUpload = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "contact changed, upload now");
            upload();
        }
    };

    private static class ContactObserver extends ContentObserver {

        /**
         * Weak so that the observer registered with the content resolver does not keep the
         * uploader reachable; once it is collected, changes are ignored.
         */
        private WeakReference<SysContactUpload> weakReference;

        ContactObserver(SysContactUpload contactUpload, Handler handler) {
            super(handler);
            weakReference = new WeakReference<>(contactUpload);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (weakReference.get() != null) {
                weakReference.get().onContactChanged();
            }
        }

        /**
         * Only the two-argument onChange above triggers work; this form is left empty.
         */
        @Override
        public void onChange(boolean selfChange) {
            // do nothing
        }

    }

    private static boolean hasReadContact(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

}
