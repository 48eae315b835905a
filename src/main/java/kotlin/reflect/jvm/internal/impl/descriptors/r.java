package kotlin.reflect.jvm.internal.impl.descriptors;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2;

/**
 * Minified helper: the builder of a changed copy of a function's description. Each setter returns
 * the builder; build gives the copy.
 */
public interface r {
    r b(EmptyList parameters);

    FunctionDescriptor build();

    r c(List<?> parameters);

    r f();

    r g();

    r h(ReceiverParameterDescriptor receiver);

    r i(DescriptorVisibility visibility);

    r j();

    r k(e_2 owner);

    r l(kotlin.reflect.jvm.internal.impl.name.g_2 name);

    r o(Modality modality);

    r p();

    r q(kotlin.reflect.jvm.internal.impl.types.w type);

    r r();

    r s(CallableMemberDescriptor.Kind kind);

    r t(g_2 additionalAnnotations);

    r v();
}
