#!/usr/bin/env python3
"""Stand-in for the promotion-config server, which can't be had here.

It answers GET /album/xmly_promote/conf from promote_conf.json beside it: the entry of the
request's app-id header with error_code 0, or a non-zero error_code with error_message for an
unknown app-id. Start: python3 stubs/promote_server.py [port] (8765 by default, where the app's
default base URL points).
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

CONF = os.path.join(os.path.dirname(os.path.abspath(__file__)), "promote_conf.json")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path.split("?")[0] != "/album/xmly_promote/conf":
            self.send_error(404)
            return
        with open(CONF, encoding="utf-8") as f:
            conf = json.load(f).get(self.headers.get("app-id", ""))
        if conf is None:
            answer = {"error_code": 1001, "error_message": "unknown app-id", "data": {}}
        else:
            answer = {"error_code": 0, "data": conf}
        body = json.dumps(answer, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    HTTPServer(("localhost", port), Handler).serve_forever()
