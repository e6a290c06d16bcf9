package com.xiaomi.push

/** A query packet that carried no child element. */
class h4_2 : x3_2()
