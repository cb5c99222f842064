/*
 * Tests plain rules without starting any screen. It covers DistinctRandom's draw of distinct
 * numbers from an inclusive range, WasteType's sample of nine from its thirty-five items, and
 * SearchBean's label for each category number.
 */
package com.dornezo.refuseclas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.model.SearchBean;
import app.model.WasteType;
import app.sampling.DistinctRandom;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * The rules under the jobs: the game's sampling, the category labels of the search results.
 */
public class RulesTest {

    @Test
    public void distinctRandomFillsTheWholeInclusiveRangeOrGivesNull() {
        for (int run = 0; run < 20; run++) {
            // Asking for 5 of the 5 values 3 to 7 must return every value once; sorting makes
            // their order irrelevant.
            int[] all = DistinctRandom.INSTANCE.distinctInRange(3, 7, 5);
            Arrays.sort(all);
            assertArrayEquals(new int[]{3, 4, 5, 6, 7}, all);
        }
        assertArrayEquals(new int[]{4}, DistinctRandom.INSTANCE.distinctInRange(4, 4, 1));
        // Asking for five from a range of four, asking for zero, or giving a lower end above the
        // upper end all return null.
        assertNull(DistinctRandom.INSTANCE.distinctInRange(0, 3, 5));
        assertNull(DistinctRandom.INSTANCE.distinctInRange(0, 3, 0));
        assertNull(DistinctRandom.INSTANCE.distinctInRange(5, 1, 1));
    }

    @Test
    public void theGameSamplesNineDistinctItemsOfTheThirtyFive() {
        List<WasteType> all = WasteType.Companion.populateItems();
        assertEquals(35, all.size());
        // populateItems returns the same list object on each call.
        assertSame(all, WasteType.Companion.populateItems());
        HashSet<WasteType> seen = new HashSet<>();
        for (int run = 0; run < 50; run++) {
            List<WasteType> sample = WasteType.Companion.pickSample();
            assertEquals(9, new HashSet<>(sample).size());
            seen.addAll(sample);
        }
        // Fifty samples leave the full list at 35, and together they reach every item.
        assertEquals(35, all.size());
        assertEquals(new HashSet<>(all), seen);
    }

    @Test
    public void searchBeansLabelTheFourTypesAndNothingElse() {
        // Types 1 to 4 have labels, and 0 and 5 on either side give an empty one.
        String[] labels = {"", "可回收垃圾", "有害垃圾", "厨余垃圾", "干垃圾", ""};
        for (int type = 0; type < labels.length; type++) {
            SearchBean bean = new SearchBean();
            bean.setWasteType(type);
            assertEquals(labels[type], bean.getWasteTypeLabel());
        }
    }
}
