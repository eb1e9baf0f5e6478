package com.prirara.kpads.party.acc

class AccountHelper {
    companion object {
        /**
         * Type and authority hold the same string; all three fields are mutable.
         */
        var accountType: String = "com.br.lelehaow.sync002"
        var accountName: String = "\u6570\u636e\u540c\u6b65"
        var accountAuthority: String = "com.br.lelehaow.sync002"
    }
}
