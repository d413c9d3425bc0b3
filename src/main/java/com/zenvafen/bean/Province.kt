/*
 * Picker row data: a province with its cities, displayed by name.
 */
package com.zenvafen.bean

import com.contrarywind.interfaces.IPickerViewData

data class Province(val name:String,val city:List<City>):IPickerViewData {

    override fun getPickerViewText(): String {
        return name
    }
}
