/*
 * Volley POST request that uploads an image already encoded as a string, along with its id and
 * format. Volley calls getParams to build the body and passes the reply to the given listeners.
 */
package com.example.stockprolite

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import java.util.HashMap

// Sends the encoded image and its metadata as POST form parameters
class UploadImageStringRequest(private val imgAsString: String, private val id: Int, private val format: String, url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(
    Request.Method.POST,
    url,
    listener,
    errorListener)
{
    override fun getParams(): MutableMap<String, String> {
        val paramsHashMap = HashMap<String, String>()

        paramsHashMap["file"] = imgAsString
        // The id is sent as decimal text, so 42 becomes "42".
        paramsHashMap["id"] = id.toString()
        // The item type is fixed to S for every upload.
        paramsHashMap["item_type"] = "S"
        paramsHashMap["format"] = format

        return paramsHashMap
    }
}
