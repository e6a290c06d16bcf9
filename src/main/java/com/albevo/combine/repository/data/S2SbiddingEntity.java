package com.albevo.combine.repository.data;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a server-to-server bidding request: the token the GDT load carries. */
public class S2SbiddingEntity {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
