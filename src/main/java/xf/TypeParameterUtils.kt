/*
 * Relates a classifier's type parameters to its enclosing scopes and splits type arguments across
 * nested classifiers. typeParametersWithOuter puts captured parameters from the enclosing class
 * and functions before the declared ones; outerTypeArguments gives each classifier in an
 * inner-class chain its slice of arguments, recursing outward.
 */
package xf

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils

/**
 * Declared type parameters preceded by those available from the enclosing class and enclosing functions.
 */
fun ClassifierDescriptorWithTypeParameters.typeParametersWithOuter(): List<TypeParameterDescriptor> {
    val declaredTypeParameters = declaredTypeParameters

    // Only inner classifiers or ones declared directly in a callable look outward; any other
    // returns its declared parameters unchanged.
    if (!isInner && containingDeclaration !is CallableDescriptor) return declaredTypeParameters

    val outerClasses = generateSequence(containingDeclaration) { it.containingDeclaration }

    // Walks enclosing callables up to the first non-callable, skipping j_2 instances, and collects
    // their type parameters nearest first.
    val allParametersFromFunctions = outerClasses
        .takeWhile { it is CallableDescriptor }
        .filterNot { it is j_2 }
        .flatMap { (it as CallableDescriptor).typeParameters.asSequence() }
        .toList()

    val outerClassWithTypeParameters = outerClasses.firstOrNull { it is ClassDescriptor } as ClassDescriptor?
    val parametersFromClass = outerClassWithTypeParameters?.typeConstructor()?.parameters.orEmpty()

    if (allParametersFromFunctions.isEmpty() && parametersFromClass.isEmpty()) return this.declaredTypeParameters

    val allAvailableTypeParameters = parametersFromClass + allParametersFromFunctions

    val indexOfRealTypeParameters = declaredTypeParameters.size

    // Captured parameters go through c_2 with the declared count, e.g. 2 declared plus 1 captured
    // yields 3 entries, declared last.
    return allAvailableTypeParameters.map {
        c_2(
            it,
            this,
            indexOfRealTypeParameters
        )
    } + declaredTypeParameters
}

/**
 * Splits the type arguments starting at [index] between [descriptor] and its outer classifiers.
 */
fun KotlinType.outerTypeArguments(descriptor: ClassifierDescriptorWithTypeParameters?, index: Int): o0_2? {
    if (descriptor != null && !DescriptorUtils.isLocal(descriptor)) {
        val outerTypeParametersCount = descriptor.declaredTypeParameters.size
        // Own arguments span index until index plus declared count; e.g. index 0 with 2 declared
        // takes [0,2), and an inner class recurses from 2.
        val indexOfRealTypeArguments = index + outerTypeParametersCount
        if (descriptor.isInner) {
            val containing = descriptor.containingDeclaration as? ClassifierDescriptorWithTypeParameters
            return o0_2(
                descriptor,
                arguments.subList(index, indexOfRealTypeArguments),
                outerTypeArguments(containing, indexOfRealTypeArguments)
            )
        } else {
            if (indexOfRealTypeArguments != arguments.size) zg.j_2.o(descriptor)
            return o0_2(descriptor, arguments.subList(index, arguments.size), null)
        }
    } else return null
}
