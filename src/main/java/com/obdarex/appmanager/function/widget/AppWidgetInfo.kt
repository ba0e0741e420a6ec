/*
 * ObjectBox entity, also Java-serializable, whose only stored field is its Long id; 0 marks an
 * object not yet put.
 */
package com.obdarex.appmanager.function.widget

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.io.Serializable

@Entity
class AppWidgetInfo : Serializable {
    companion object {
        private const val serialVersionUID = 6582726628320215977L
    }

    @Id
    var id: Long = 0
}
