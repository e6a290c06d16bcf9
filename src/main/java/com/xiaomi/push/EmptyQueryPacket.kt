package com.xiaomi.push

/** A query packet that carried no child element. */
class EmptyQueryPacket : QueryPacket()
