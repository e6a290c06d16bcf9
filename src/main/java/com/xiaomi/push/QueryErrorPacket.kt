package com.xiaomi.push

/** The error answer sent back for a query that carried no child element. */
class QueryErrorPacket : QueryPacket()
