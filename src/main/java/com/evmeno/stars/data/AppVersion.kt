/*
 * Moshi-mapped version record holding a current and a newer version number, name, URL and
 * description lines.
 */
package com.evmeno.stars.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppVersion(
    var Ver: Int,
    var VerName: String,
    var Url: String,
    var Des: Array<String>,
    var NewVer: Int,
    var NewVerName: String,
    var NewUrl: String,
    var NewDes: Array<String>,
)
