/*
 * Private inline helpers that build an Intent for the reified class T, let the init lambda add
 * extras to it, and start it. The Activity and Fragment forms use startActivityForResult with
 * requestCode defaulting to -1, the Context form calls startActivity, and newIntent only builds
 * the Intent. Being private, they can be called only from this file.
 */
package com.zenvafen.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

inline private fun<reified T:Any> Activity.launchActivity(requestCode:Int=-1,options:Bundle?=null,init:Intent.() ->Unit= {}) {
    val intent= Intent(this,T::class.java)
    intent.init()
    startActivityForResult(intent,requestCode,options)
}
inline private fun<reified T:Any> Fragment.launchActivity(requestCode:Int=-1,options:Bundle?=null,init:Intent.() ->Unit= {}) {
    val intent= context?.let { Intent(it,T::class.java) }
    intent?.init()
    startActivityForResult(intent,requestCode,options)
}
inline private fun<reified T:Any> Context.launchActivity(options:Bundle?=null,init:Intent.() ->Unit= {}) {
    val intent= Intent(this,T::class.java)
    intent.init()
    startActivity(intent,options)
}
inline private fun<reified T:Any> newIntent(context: Context): Intent =Intent(context,T::class.java)
