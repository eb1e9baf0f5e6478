package com.prirara.kpads.party.acc003

class AccountHelper {
    companion object {
        /**
         * Type and authority match each other but differ from package acc's values.
         */
        var accountType: String = "com.br.lelehaow.sync003"
        var accountName: String = "\u6570\u636e\u540c\u6b65"
        var accountAuthority: String = "com.br.lelehaow.sync003"
    }
}
