/*
 * Shows a string array in a list by copying it into an in-memory cursor whose rows pair an "_id"
 * column with a "value" column. setData rebuilds that cursor, and getItemValue reads the value
 * back by position.
 */
package io.quasazo.agrelloid.android.ui

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import androidx.cursoradapter.widget.SimpleCursorAdapter
import kotlin.ranges.coerceAtMost

class StringArrayCursorAdapter constructor(
    context: Context,
    data: Array<String> = arrayOf()
) :
    SimpleCursorAdapter(
        context, android.R.layout.simple_list_item_1, null,
        arrayOf(VALUE_COLUMN_NAME), intArrayOf(android.R.id.text1),
        FLAG_REGISTER_CONTENT_OBSERVER
    ) {
    /**
     * The limit is read only when a cursor is built, so a change shows on the next setData; 25
     * strings with the default limit of 10 show rows 0 to 9.
     */
    var limit = DEFAULT_LIMIT

    init {
        updateCursor(data)
    }

    fun getItemValue(position: Int): String {
        val cursor = getItem(position) as Cursor
        return cursor.getString(cursor.getColumnIndex(VALUE_COLUMN_NAME))
    }

    fun setData(data: Array<String>) {
        updateCursor(data)
    }

    private fun updateCursor(data: Array<String>) {
        val cursor = MatrixCursor(arrayOf("_id", VALUE_COLUMN_NAME))
        val entriesToShow = data.size.coerceAtMost(limit)
        for (i in 0 until entriesToShow) {
            cursor.addRow(arrayOf<Any>(i, data[i]))
        }
        changeCursor(cursor)
    }

    companion object {
        private const val VALUE_COLUMN_NAME = "value"
        private const val DEFAULT_LIMIT = 10
    }
}
