package app.account

/** What the user-info request returns for the logged-in user. */
class UserState {
    var userName: String? = null
    var mobile: String? = null
    var ageStatus: Int = 0
}
