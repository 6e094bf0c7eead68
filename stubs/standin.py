#!/usr/bin/env python3
"""Stand-in for the app's outside servers, for tests and local runs (not the real services).

Plain HTTP on 127.0.0.1:8480:
  the panel (/api/ DNS list, /api/activate.php, /api/messages.php; X-App-Key checked),
  the update feed (/update/latest.json and its APK), the sports TV listings (/listings/SLUG/DAY),
  an Xtream Codes server (/player_api.php, /xmltv.php, /live/..., /movie/...), and posters (/img/).
HTTPS on 127.0.0.1:443, chosen by Host (reached through stubs/hosts and a throw-away CA):
  TheSportsDB (eventsday.php), TMDB (search, images) and the news RSS feeds.
Data comes from stubs/data/*.json; guide times are computed around the current time.
/_standin/down?service=S and /_standin/up?service=S take a service down and up again; S is panel,
streams (/live/, /movie/) or tsdb (TheSportsDB).
Usage: standin.py --pki DIR   (DIR holds server.pem and server.key; see stubs/run)
"""
import argparse
import base64
import hashlib
import io
import json
import os
import ssl
import struct
import threading
import time
import zipfile
import zlib
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
BASE = "http://127.0.0.1:8480"


def load(name):
    with open(os.path.join(HERE, "data", name), encoding="utf-8") as f:
        return json.load(f)


PANEL, XT, WEB = load("panel.json"), load("xtream.json"), load("web.json")
BOUND = {}  # activation code -> the device that used it first
DOWN = set()  # services taken down with /_standin/down?service=... (tests of outages)
SLOT = 30 * 60  # guide slot length, seconds


def png(name):
    """A small solid PNG whose colour follows the name."""
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    w, h = 32, 48
    raw = b"".join(b"\0" + bytes((r, g, b)) * w for _ in range(h))

    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def make_apk():
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w") as z:
        z.writestr(zipfile.ZipInfo("AndroidManifest.xml", (2020, 1, 1, 0, 0, 0)), b"stand-in update package")
        z.writestr(zipfile.ZipInfo("classes.dex", (2020, 1, 1, 0, 0, 0)), b"dex\n035\0" + bytes(4096))
    return buf.getvalue()


APK = make_apk()


def crc32_mpeg(data):
    crc = 0xFFFFFFFF
    for b in data:
        crc ^= b << 24
        for _ in range(8):
            crc = (crc << 1) ^ 0x04C11DB7 if crc & 0x80000000 else crc << 1
            crc &= 0xFFFFFFFF
    return crc


class TsMux:
    """A live MPEG-TS of silent MP3 audio in English and French, so a player finds two tracks."""
    PIDS = {0x101: b"eng", 0x102: b"fra"}
    FRAME = b"\xff\xfb\x90\x00" + bytes(413)  # MPEG-1 layer III, 128 kbit/s, 44.1 kHz: 1152 samples

    def __init__(self):
        self.cc = {}
        self.pts = 90000

    def packets(self, pid, payload):
        out, start = [], True
        while payload:
            head = bytes((0x47, (0x40 if start else 0) | pid >> 8, pid & 0xFF))
            cc = self.cc.get(pid, 0)
            self.cc[pid] = (cc + 1) & 15
            chunk = payload[:184]
            payload = payload[184:]
            if len(chunk) < 184:  # pad with an adaptation field
                pad = 184 - len(chunk) - 1
                adapt = bytes((pad,)) + (b"\x00" + b"\xff" * (pad - 1) if pad else b"")
                out.append(head + bytes((0x30 | cc,)) + adapt + chunk)
            else:
                out.append(head + bytes((0x10 | cc,)) + chunk)
            start = False
        return b"".join(out)

    def psi(self, pid, table_id, ext, body):
        section = bytes((table_id, 0xB0 | (len(body) + 9) >> 8, (len(body) + 9) & 0xFF, ext >> 8, ext & 0xFF, 0xC1, 0, 0)) + body
        return self.packets(pid, b"\x00" + section + crc32_mpeg(section).to_bytes(4, "big"))

    def chunk(self):
        """PAT, PMT, then a second of audio on both tracks."""
        streams = b"".join(bytes((0x03, 0xE0 | pid >> 8, pid & 0xFF, 0xF0, 6, 0x0A, 4)) + lang + b"\x00"
                           for pid, lang in self.PIDS.items())
        out = self.psi(0, 0, 1, b"\x00\x01\xf0\x00") + self.psi(0x1000, 2, 1, b"\xe1\x01\xf0\x00" + streams)
        frames = self.FRAME * 38
        p = self.pts
        pts = bytes((0x21 | (p >> 29) & 0x0E, (p >> 22) & 0xFF, 0x01 | (p >> 14) & 0xFE, (p >> 7) & 0xFF, 0x01 | (p << 1) & 0xFE))
        for pid in self.PIDS:
            pes = b"\x00\x00\x01\xc0" + (len(frames) + 8).to_bytes(2, "big") + b"\x80\x80\x05" + pts + frames
            out += self.packets(pid, pes)
        self.pts += 38 * 1152 * 90000 // 44100
        return out


def b64(s):
    return base64.b64encode(s.encode()).decode()


def programmes(ch):
    """Listings from six hours ago to a day ahead, cycling through the channel's shows."""
    if not ch["shows"]:
        return []
    now = int(time.time())
    first = now - now % SLOT - 12 * SLOT
    out = []
    for i in range(12 + 48):
        start = first + i * SLOT
        title = ch["shows"][(start // SLOT + ch["id"]) % len(ch["shows"])]
        out.append({"id": str(start), "epg_id": ch["epg"], "title": b64(title), "lang": "en",
                    "start": datetime.fromtimestamp(start, timezone.utc).strftime("%Y-%m-%d %H:%M:%S"),
                    "end": datetime.fromtimestamp(start + SLOT, timezone.utc).strftime("%Y-%m-%d %H:%M:%S"),
                    "description": b64(f"{title} on {ch['name']}."), "channel_id": ch["epg"],
                    "start_timestamp": str(start), "stop_timestamp": str(start + SLOT)})
    return out


def live_stream(ch):
    return {"num": ch["num"], "name": ch["name"], "stream_type": "live", "stream_id": ch["id"],
            "stream_icon": f"{BASE}/img/ch{ch['id']}.png", "epg_channel_id": ch["epg"] or None,
            "category_id": ch["cat"], "tv_archive": 0}


def vod_stream(m):
    return {"stream_id": m["id"], "name": m["name"], "stream_type": "movie", "rating": m["rating"],
            "stream_icon": f"{BASE}/img/movie{m['id']}.png", "category_id": m["cat"],
            "container_extension": m["ext"], "added": str(1700000000 + m["id"])}


def xtream_api(q):
    user = next((a for a in XT["accounts"] if a["username"] == q.get("username")), None)
    if not user or user["password"] != q.get("password"):
        return {"user_info": {"auth": 0}}
    action, cat = q.get("action"), q.get("category_id")
    if action is None:
        return {"user_info": {"username": user["username"], "password": user["password"], "auth": 1,
                              "status": user["status"], "max_connections": "1"},
                "server_info": {"url": "127.0.0.1", "port": "8480", "server_protocol": "http",
                                "timestamp_now": int(time.time())}}
    if user["status"] != "Active":
        return {"user_info": {"auth": 1, "status": user["status"]}}
    chans = {c["id"]: c for c in XT["channels"]}
    if action == "get_live_categories":
        return XT["live_categories"]
    if action == "get_live_streams":
        return [live_stream(c) for c in XT["channels"] if cat in (None, c["cat"])]
    if action == "get_vod_categories":
        return XT["vod_categories"]
    if action == "get_vod_streams":
        return [vod_stream(m) for m in XT["movies"] if cat in (None, m["cat"])]
    if action == "get_series":
        return [dict(s, cover=f"{BASE}/img/series{s['series_id']}.png") for s in XT["series"]]
    if action == "get_vod_info":
        m = next((m for m in XT["movies"] if str(m["id"]) == q.get("vod_id")), None)
        if not m:
            return {"info": [], "movie_data": []}
        return {"info": {"name": m["name"], "releasedate": m["year"], "rating": m["rating"], "genre": m["genre"],
                         "plot": m["plot"], "cast": m["cast"], "director": m["director"],
                         "cover_big": f"{BASE}/img/cover{m['id']}.png", "movie_image": ""},
                "movie_data": {"stream_id": m["id"], "name": m["name"], "container_extension": m["ext"]}}
    if action in ("get_short_epg", "get_simple_data_table"):
        ch = chans.get(int(q.get("stream_id", "0") or 0))
        listings = programmes(ch) if ch else []
        if action == "get_short_epg":
            now = time.time()
            listings = [p for p in listings if int(p["stop_timestamp"]) > now][:int(q.get("limit", "4"))]
        return {"epg_listings": listings}
    return []


def xmltv():
    fmt = "%Y%m%d%H%M%S +0000"
    out = ['<?xml version="1.0" encoding="UTF-8"?>', "<tv>"]
    for ch in XT["channels"]:
        if ch["epg"]:
            out.append(f'<channel id="{ch["epg"]}"><display-name>{ch["name"]}</display-name></channel>')
    for ch in XT["channels"]:
        for p in programmes(ch):
            s, e = (datetime.fromtimestamp(int(p[k]), timezone.utc).strftime(fmt) for k in ("start_timestamp", "stop_timestamp"))
            title = base64.b64decode(p["title"]).decode()
            desc = base64.b64decode(p["description"]).decode()
            out.append(f'<programme start="{s}" stop="{e}" channel="{ch["epg"]}"><title>{esc(title)}</title>'
                       f"<desc>{esc(desc)}</desc></programme>")
    out.append("</tv>")
    return "\n".join(out)


def esc(s):
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")


def boxing_day(day, league):
    """TheSportsDB's events for one day; the fight cards recur every week."""
    events = []
    if league not in (None, "4445"):
        return events
    d = datetime.strptime(day, "%Y-%m-%d")
    for i, f in enumerate(WEB["boxing"]):
        if d.weekday() != f["weekday"]:
            continue
        stamp = f"{day}T{f['time']}"
        past = datetime.fromisoformat(stamp).replace(tzinfo=timezone.utc) < datetime.now(timezone.utc) - timedelta(hours=3)
        events.append({"idEvent": f"{day.replace('-', '')}{i}", "strEvent": f["event"], "strSport": "Fighting",
                       "idLeague": "4445", "strLeague": "Boxing", "dateEvent": day, "strTime": f["time"],
                       "strTimestamp": stamp, "strVenue": f["venue"], "strCity": f["city"],
                       "strCountry": f["country"],
                       "strResult": f"{f['event'].split(' vs ')[0]} won on points" if past else None})
    return events


def rss(titles):
    items = "".join(f"<item><title>{esc(t)}</title></item>" for t in titles)
    return f'<?xml version="1.0"?><rss version="2.0"><channel><title>News</title>{items}</channel></rss>'


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.0"

    def log_message(self, *args):
        pass

    def send(self, code, body, ctype="application/json"):
        if not isinstance(body, (bytes, str)):
            body = json.dumps(body)
        if isinstance(body, str):
            body = body.encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def do_HEAD(self):
        self.do_GET()

    def do_POST(self):
        length = int(self.headers.get("Content-Length", "0"))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode()).items()}
        if urlparse(self.path).path == "/api/activate.php":
            return self.panel(lambda: self.activate(form))
        self.send(404, {"error": "Not found"})

    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        host = (self.headers.get("Host") or "").split(":")[0]
        if isinstance(self.connection, ssl.SSLSocket):
            return self.web(host, url.path, q)
        p = url.path
        if p == "/health":
            return self.send(200, "ok", "text/plain")
        if p in ("/_standin/down", "/_standin/up"):
            (DOWN.add if p.endswith("down") else DOWN.discard)(q.get("service", ""))
            return self.send(200, "ok", "text/plain")
        if p == "/api/":
            return self.panel(lambda: (200, {"servers": PANEL["servers"]}))
        if p == "/api/messages.php":
            since = int(q.get("since", "0"))
            return self.panel(lambda: (200, {"messages": [m for m in PANEL["messages"] if m["id"] > since]}))
        if p == "/update/latest.json":
            return self.send(200, dict(PANEL["update"], downloadUrl=f"{BASE}/update/normelor.apk",
                                       sha256=hashlib.sha256(APK).hexdigest()))
        if p == "/update/normelor.apk":
            return self.send(200, APK, "application/vnd.android.package-archive")
        if p == "/player_api.php":
            return self.send(200, xtream_api(q))
        if p == "/xmltv.php":
            ok = any(a["username"] == q.get("username") and a["password"] == q.get("password") for a in XT["accounts"])
            return self.send(200, xmltv(), "application/xml") if ok else self.send(401, "", "text/plain")
        if p.startswith("/listings/"):
            _, _, slug, day = p.split("/")
            weekday = datetime.strptime(day, "%Y-%m-%d").weekday()
            return self.send(200, {"listings": [x for x in WEB["listings"].get(slug, []) if x["weekday"] == weekday]})
        if p.startswith("/img/"):
            return self.send(200, png(p), "image/png")
        parts = p.strip("/").split("/")
        if len(parts) == 4 and parts[0] in ("live", "movie"):
            if "streams" in DOWN:
                return self.send(503, "", "text/plain")
            ok = any(a["username"] == parts[1] and a["password"] == parts[2] and a["status"] == "Active"
                     for a in XT["accounts"])
            if not ok:
                return self.send(403, "", "text/plain")
            return self.media(parts, q)
        self.send(404, {"error": "Not found"})

    def panel(self, answer):
        if "panel" in DOWN:
            return self.send(503, "", "text/plain")
        if self.headers.get("X-App-Key") != PANEL["app_key"]:
            return self.send(401, {"error": "This app isn't allowed to use the panel."})
        code, body = answer()
        self.send(code, body)

    def activate(self, form):
        code = "".join(c for c in form.get("code", "") if c.isalnum()).upper()
        entry = next((c for c in PANEL["codes"] if c["code"] == code), None)
        if not entry:
            return 404, {"error": "That code doesn't exist. Check it and try again."}
        if entry.get("revoked"):
            return 410, {"error": "This code has been revoked."}
        device = form.get("device_id", "")
        if BOUND.setdefault(code, device) != device:
            return 403, {"error": "This code is already in use on another device."}
        dns = next(s["url"] for s in PANEL["servers"] if s["slot"] == entry["slot"])
        return 200, {"username": entry["username"], "password": entry["password"], "dns": dns}

    def media(self, parts, q):
        """Movies are a fixed body; live channels stream MPEG-TS audio until the client leaves."""
        kind, user, password, name = parts
        stream_id, _, ext = name.partition(".")
        if kind == "movie":
            return self.send(200, bytes(1024 * 1024), "video/mp4")
        if ext == "m3u8":
            seq = int(time.time()) // 6  # a live playlist: one segment more every 6 s
            segs = "".join(f"#EXTINF:6.0,\n/live/{user}/{password}/{stream_id}.ts?seg={i}\n" for i in range(seq, seq + 3))
            return self.send(200, f"#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:{seq}\n{segs}",
                             "application/vnd.apple.mpegurl")
        mux = TsMux()
        self.send_response(200)
        self.send_header("Content-Type", "video/mp2t")
        self.end_headers()
        try:
            for _ in range(6 if "seg" in q else 3600):
                self.wfile.write(mux.chunk())
                self.wfile.flush()
                time.sleep(0.5)
        except OSError:
            pass

    def web(self, host, path, q):
        if host == "www.thesportsdb.com" and "tsdb" in DOWN:
            return self.send(503, "", "text/plain")
        if host == "www.thesportsdb.com" and path.endswith("/eventsday.php"):
            return self.send(200, {"events": boxing_day(q.get("d", ""), q.get("l")) or None})
        if host == "api.themoviedb.org" and path.startswith("/3/search/"):
            if q.get("api_key") not in WEB["tmdb_keys"]:
                return self.send(401, {"status_message": "Invalid API key: You must be granted a valid key."})
            kind, query = path.rsplit("/", 1)[1], q.get("query", "").lower()
            hits = [h for h in WEB["tmdb"] if kind in ("multi", h["media_type"])
                    and query in (h.get("title") or h.get("name")).lower()]
            return self.send(200, {"page": 1, "results": hits, "total_results": len(hits)})
        if host == "image.tmdb.org":
            return self.send(200, png(path), "image/png")
        titles = WEB["feeds"].get(host + path)
        if titles is not None:
            return self.send(200, rss(titles), "application/rss+xml")
        self.send(404, {"error": "Not found"})


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--pki", required=True)
    args = ap.parse_args()
    plain = ThreadingHTTPServer(("127.0.0.1", 8480), Handler)
    tls = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(args.pki, "server.pem"), os.path.join(args.pki, "server.key"))
    tls.socket = ctx.wrap_socket(tls.socket, server_side=True)
    threading.Thread(target=tls.serve_forever, daemon=True).start()
    plain.serve_forever()


if __name__ == "__main__":
    main()
