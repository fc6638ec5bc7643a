/*
 * Serves as a graph neighbor source, giving each class symbol's supertypes mapped through
 * SupertypeMapper, and as an object constructor that makes a new empty ArrayList on each call.
 */
package com.google.gson.internal

import collections.CollectionUtils
import descriptors.ClassSymbol
import graph.GraphWalk
import java.util.ArrayList
import sequences.SequenceFunctions
import sequences.SequenceIterable
import types.SupertypeMapper

object n_2 : ObjectConstructor<Any>, GraphWalk.NeighborSource {

    override fun a(o: Any): Iterable<Any?>? {
        // An argument that is not a ClassSymbol makes this cast throw ClassCastException.
        val value1 = (o as ClassSymbol).typeConstructor
        // Supertypes passed through the mapper, null results dropped
        val mapped = SequenceFunctions.mapNotNull(CollectionUtils.asSequence(value1.supertypes), SupertypeMapper.INSTANCE)
        return SequenceIterable(mapped)
    }

    override fun construct(): Any = ArrayList<Any>()
}
