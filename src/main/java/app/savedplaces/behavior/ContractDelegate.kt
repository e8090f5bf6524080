/*
 * Lets subclasses expose every BehaviorContract member by forwarding each call to the given
 * delegate.
 */
package app.savedplaces.behavior

abstract class ContractDelegate(
    private val delegate: BehaviorContract
) : BehaviorContract by delegate
