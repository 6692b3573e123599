/*
 * Empty view model that adds no members to BaseViewModel.
 */
package app.profile.base

import app.base.BaseViewModel

class ProfileBase : BaseViewModel() {}
