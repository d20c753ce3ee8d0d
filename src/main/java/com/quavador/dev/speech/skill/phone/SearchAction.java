/*
 * Runs contact lookups for one spoken name against a ContactProvider at several strengths: exact
 * name, plain provider match, match on the full PinyinUtils form, and a first-letter query
 * filtered by edit-distance similarity. The constructor derives both PinyinUtils forms of the key
 * once, so the search methods can be called in any order and any number of times.
 */
package com.quavador.dev.speech.skill.phone;

import android.util.Log;

import com.quavador.dev.speech.skill.phone.modul.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchAction {
    private static final String TAG = "SearchAction";
    private final String key;
    private final String keyPy;
    private final String keyPinyin;
    /**
     * Threshold for searchFirstLetterMatch. A candidate must score strictly above it, so with 0.8
     * a similarity of exactly 0.8 is rejected.
     */
    private final float confidence;
    private final ContactProvider contentProvider;

    public SearchAction(String key, float confidence, ContactProvider contentProvider) {
        this.key = key;
        this.keyPy = PinyinUtils.converterToFirstSpell(key);
        this.keyPinyin = PinyinUtils.getPingYin(key);
        this.confidence = confidence;
        this.contentProvider = contentProvider;
    }

    /**
     * Returns the provider's own list when it is empty. Otherwise returns a new list holding only
     * contacts whose name equals key exactly.
     */
    public List<Contact> searchFullTextMatch() {
        List<Contact> rsts = contentProvider.queryName(key);
        if (rsts.isEmpty()) {
            return rsts;
        }

        List<Contact> fullTxtMatchRsts = new ArrayList<>();
        for (Contact contact : rsts) {
            if (contact.getName().equals(key)) {
                fullTxtMatchRsts.add(contact);
            }
        }
        return fullTxtMatchRsts;
    }

    public List<Contact> searchTextMatch() {
        return contentProvider.queryName(key);
    }

    public List<Contact> searchPinyinMatch() {
        Log.d(TAG, "search full pinyin: " + keyPinyin);
        return contentProvider.queryName(keyPinyin);
    }

    public List<Contact> searchFirstLetterMatch() {
        Log.d(TAG, "search full first letter: " + keyPy);
        // A null or empty first-letter form returns an immutable empty list without querying.
        if (keyPy == null || keyPy.length() == 0) {
            return Collections.emptyList();
        }
        List<Contact> rsts = contentProvider.queryName(keyPy);
        if (rsts.isEmpty()) {
            return rsts;
        }

        List<Contact> fuzzyMatchRsts = new ArrayList<>();
        for (Contact c : rsts) {
            double similarity = StringUtils.similarity(keyPinyin, PinyinUtils.getPingYin(c.getName()));
            if (similarity > confidence) {
                fuzzyMatchRsts.add(c);
            }
        }
        return fuzzyMatchRsts;
    }
}
