package app.data

/**
 * Date parts are stored as given. Nothing here checks their ranges.
 */
class CustomerInfo(var year: Int, var month: Int, var day: Int, var hour: Int, var cusName: String)
