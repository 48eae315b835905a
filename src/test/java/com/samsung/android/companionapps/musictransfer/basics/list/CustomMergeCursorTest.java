package com.samsung.android.companionapps.musictransfer.basics.list;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The merged cursor that the transfer's split queries hand back: it reads each row from the child cursor holding it. */
@RunWith(AppTestRunner.class)
public class CustomMergeCursorTest {

    @Test
    public void aNullValueInTheSecondChildReadsAsNull() {
        MatrixCursor first = new MatrixCursor(new String[] {"title"});
        first.addRow(new Object[] {"Morning"});
        MatrixCursor second = new MatrixCursor(new String[] {"title"});
        second.addRow(new Object[] {null});

        try (Cursor merged = new CustomMergeCursor(new Cursor[] {first, second})) {
            assertTrue(merged.moveToPosition(1));
            assertNull(merged.getString(0));
            assertNull(merged.getBlob(0));
        }
    }
}
