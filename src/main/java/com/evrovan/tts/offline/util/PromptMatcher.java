/*
 * Finds which configured prompt names occur at the very start of a text and returns their list
 * indices rather than the names.
 */
package com.evrovan.tts.offline.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 提示音匹配：找出文本开头的提示音名
 */
public class PromptMatcher {
    private List<String> sounds = new ArrayList<String>();

    public void setSounds(List<String> sounds) {
        this.sounds = sounds;
    }

    /**
     * @return 与text开头相同的提示音在列表中的下标，长名在前
     */
    public List<Integer> findMatches(String text) {
        List<Integer> matches = new ArrayList<Integer>();
        for (int i = 0; i < sounds.size(); i++) {
            if (text.startsWith(sounds.get(i))) {
                matches.add(i);
            }
        }
        // Sorted by descending name length: with sounds ["ab", "abc"] and text "abcd", both match
        // and the result is [1, 0].
        Collections.sort(matches, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return sounds.get(b).length() - sounds.get(a).length();
            }
        });
        return matches;
    }
}
