/*
 * Checks that PromptMatcher reports, as indexes into its sound list, only the sound names a text
 * begins with, the longest name first.
 */
package com.evrovan.tts.offline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class PromptMatcherTest {

    @Test
    public void matchesOnlyAtTheStartLongestNameFirst() {
        PromptMatcher matcher = new PromptMatcher();
        matcher.setSounds(Arrays.asList("ding", "dingdong", "dong"));

        // Both ding (0) and dingdong (1) are prefixes of this text, so dingdong comes first.
        assertEquals(Arrays.asList(1, 0), matcher.findMatches("dingdong 到了"));
        assertEquals(Arrays.asList(2), matcher.findMatches("dong"));
        assertTrue(matcher.findMatches("前方 ding").isEmpty());
    }
}
