/*
 * Shows or hides the movement destination field whenever the spinner selection changes, by looking
 * up the selected position in a shared Boolean array.
 */
package com.example.stockprolite

import android.view.View
import android.widget.AdapterView
import android.widget.EditText

import kotlin.jvm.internal.Ref

class MvtDestVisibilityListener(private val mvtDestTxt: EditText, private val toggleDestVisibility: Ref.ObjectRef<Array<Boolean>>) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The array is read through the Ref on each selection, so replacing it takes effect at
        // once. For [false, true], position 1 shows the field and position 0 removes it from
        // layout. A null array throws.
        mvtDestTxt.visibility = if (toggleDestVisibility.element?.get(position)!!) View.VISIBLE else View.GONE
    }

    /**
     * Visibility stays as it was when nothing is selected.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
