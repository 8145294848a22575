package analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.config.OperateLimit;

public class EventSamplerTest {
    @Test
    public void blockedUnsampledAndOutOfRangeIdsAreDropped() {
        OperateLimit rules = OperateLimit.getInstance();
        Map<String, Integer> rates = new HashMap<>();
        // Rates run from 0 to 1000: 1000 keeps everything, 0 drops everything, and 2000 is out of
        // range and dropped. An id with no rate, such as "other", is kept.
        rates.put("kept", 1000);
        rates.put("dropped", 0);
        rates.put("bad", 2000);
        rules.sampleRates = rates;
        rules.blockedTypes = Collections.singleton("blocked");
        rules.sampleTypes = Collections.emptySet();
        assertTrue(EventSampler.shouldSample("other"));
        assertTrue(EventSampler.shouldSample("kept"));
        assertFalse(EventSampler.shouldSample("dropped"));
        assertFalse(EventSampler.shouldSample("bad"));
        assertFalse(EventSampler.shouldSample("blocked"));
        // With sample types the block list is skipped.
        rules.sampleTypes = Collections.singleton("operate");
        // Once sample types are set, the block list is not applied, so "blocked" passes.
        assertTrue(EventSampler.shouldSample("blocked"));
        // OperateLimit is a shared singleton, so its rules are reset for the tests that follow.
        rules.sampleRates = new HashMap<>();
        rules.blockedTypes = Collections.emptySet();
        rules.sampleTypes = Collections.emptySet();
    }
}
