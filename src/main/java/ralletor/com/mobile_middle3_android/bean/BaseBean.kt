/*
 * Holds three nullable string fields, a code, a message and a data payload, and prints them in a
 * single quoted line.
 */
package ralletor.com.mobile_middle3_android.bean

class BaseBean {
    /**
     * 错误回调码
     */
    var code: String? = null

    /**
     * 信息
     */
    var msg: String? = null

    /**
     * 返回接口数据
     */
    var data: String? = null

    /**
     * Unset fields print as 'null' inside the quotes.
     */
    override fun toString(): String {
        return "BaseBean{" +
                "code='" + code + '\''.toString() +
                ", msg='" + msg + '\''.toString() +
                ", data='" + data + '\''.toString() +
                '}'.toString()
    }
}
