/*
 * A Kotlin function bound to a QuickCommandModel and a keyword; each call passes both, plus the
 * incoming list, to one of four static QuickCommandModel converters chosen by the type code.
 */
package com.samsung.android.bixby.companion.quickcommand;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * ModelQueryInvoker
 * Invokes QuickCommandModel conversions with a pre-bound model and keyword.
 */
public final class ModelQueryInvoker implements Function1<Object, Object> {
    public final String keyword;
    public final QuickCommandModel model;
    public final int type;

    public ModelQueryInvoker(QuickCommandModel quickCommandModel, String str, int i) {
        this.type = i;
        this.model = quickCommandModel;
        this.keyword = str;
    }

    @Override
    public Object invoke(Object arg) {
        // Codes 0, 1 and 2 pick found, pending and domain conversion; any other code, including
        // negatives, converts the list as duplicates. The argument must be a List.
        switch (this.type) {
            case 0:
                return QuickCommandModel.convertFoundList(this.model, this.keyword, (List) arg);
            case 1:
                return QuickCommandModel.convertPendingList(this.model, this.keyword, (List) arg);
            case 2:
                return QuickCommandModel.convertToDomainList(this.model, this.keyword, (List) arg);
            default:
                return QuickCommandModel.convertDuplicateList(this.model, this.keyword, (List) arg);
        }
    }
}
