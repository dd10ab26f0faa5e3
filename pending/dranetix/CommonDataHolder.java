package dranetix;

import commondata.CommonRepository;

import commondomain.CommonDataSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the repository behind the CommonDataSource type; set once at construction.
 */
public final class CommonDataHolder {
    public final CommonDataSource commonData;

    public CommonDataHolder(CommonRepository commonRepository) {
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.commonData = commonRepository;
    }
}
