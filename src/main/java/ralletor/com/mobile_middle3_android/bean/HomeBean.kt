/*
 * Groups an unread-message flag kept as text with two nullable lists of nested entry classes,
 * where every field is a nullable string defaulting to null.
 */
package ralletor.com.mobile_middle3_android.bean

class HomeBean {
    var hasUnreadMessage: String? = null
    var models: List<ModelsBean>? = null
    var todoTask: List<TodoTaskBean>? = null

    /**
     * Nested, not inner, so it needs no enclosing HomeBean instance.
     */
    class ModelsBean {
        override fun toString(): String {
            return "ModelsBean(imageUrl=$imageUrl, modelId=$modelId, modelName=$modelName)"
        }

        var imageUrl: String? = null
        var modelId: String? = null
        var modelName: String? = null

    }

    class TodoTaskBean {

        /**
         * Prints all five fields; null ones appear as the word null.
         */
        override fun toString(): String {
            return "TodoTaskBean(imageUrl=$imageUrl, time=$time, todoTaskId=$todoTaskId, todoTaskName=$todoTaskName, oneColumn=$oneColumn)"
        }

        var imageUrl: String? = null
        var time: String? = null
        var todoTaskId: String? = null
        var todoTaskName: String? = null
        var oneColumn: String? = null
    }
}
