/*
 * Declares no View or Presenter; it is an empty interface with no members.
 */
package net.mellenor.presenter.contract;

public interface WelComeContract {
}
