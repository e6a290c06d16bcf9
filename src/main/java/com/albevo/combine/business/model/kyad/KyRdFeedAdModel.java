package com.albevo.combine.business.model.kyad;

/** A Ky self-rendered feed ad. */
public class KyRdFeedAdModel extends KyAdModel {
}
