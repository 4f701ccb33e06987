package com.zennevex.agent.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The floor grid of the wrong-floor report (job 38): natural order, padded rows, top row first. */
@RunWith(RobolectricTestRunner.class)

public class FloorUtilsTest {

    @Test
    public void floorsSortNaturallyAndPadToFullRowsTopFirst() {
        List<String> floors = new ArrayList<>(Arrays.asList("10", "2", "1", "3", "B1", "11", "4"));
        int columns = FloorUtils.columnsForMaxLength(floors);
        List<String> page = FloorUtils.sortAndPadToColumns(floors, false, columns);

        assertEquals(3, columns);
        assertEquals(9, page.size());
        assertEquals(Arrays.asList("B1", "null_floor_add_default", "null_floor_add_default"), page.subList(0, 3));
        assertEquals(Arrays.asList("1", "2", "3"), page.subList(6, 9));
        assertEquals(7, FloorUtils.countRealItems(page));
    }

    @Test
    public void longFloorNamesTakeFewerColumns() {
        assertEquals(2, FloorUtils.columnsForMaxLength(Arrays.asList("12345")));
        assertEquals(1, FloorUtils.columnsForMaxLength(Arrays.asList("1234567890")));
    }
}
