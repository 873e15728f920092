# Stand-in for the AEMS web service (and the welcome-message, slider and update-check services the
# app calls), which no machine here has. Made-up data from data.json beside this file.
# Run: python3 stubs/server/server.py PORT   (binds 127.0.0.1:PORT, serves until killed)
import json, os, re, sys, threading, time
import xml.etree.ElementTree as ET
from datetime import date, datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, 'data.json'), encoding='utf-8'))
CENTRES = {c['EC_ID']: c for c in DATA['centres']}
SCHOOLS = {s['School_ID']: s for s in DATA['schools']}
STUDENTS = {s['Samagra_ID']: s for s in DATA['students']}
START = date.today()
UPLOADS, LOCK = {}, threading.Lock()
AEMS = '/WebServices/AEMS.asmx/'


def exam_day(offset):
    """The app compares Timetable.date with 'dd/MM/yyyy 00:00:00' (ExamCentreHomeActivity)."""
    d = START + timedelta(days=offset)
    midnight = datetime(d.year, d.month, d.day)
    return d.strftime('%d/%m/%Y 00:00:00'), str(int(time.mktime(midnight.timetuple()) * 1000))


def strs(d):
    return {k: str(v) for k, v in d.items()}


def student_json(s):
    sc = SCHOOLS[s['School_id']]
    c = CENTRES[sc['EC_ID']]
    keys = ('Student_id', 'Samagra_ID', 'Student_name', 'Father_Name', 'Gender', 'DOB', 'Class_id', 'School_id', 'Seat_No')
    return strs(dict({k: s[k] for k in keys}, EC_ID=c['EC_ID'], EC_Name=c['EC_Name'],
                     SchoolName=sc['School_Name'], District_name=c['District_Name']))


def school_json(sc):
    total = sum(1 for s in DATA['students'] if s['School_id'] == sc['School_ID'])
    return strs({'School_ID': sc['School_ID'], 'School_Name': sc['School_Name'], 'EC_ID': sc['EC_ID'],
                 'DISECode': sc['DISECode'], 'Total_Student': total})


def timetable_json(t):
    d, ms = exam_day(t['offset'])
    return {'id': t['timetableid'], 'timetableid': t['timetableid'], 'date': d, 'Datemili': ms, 'classId': t['classId'],
            'subjectid': t['subjectid'], 'subject': t['subject'], 'startTime': t['startTime'],
            'endTime': t['endTime'], 'isBhagoria': t['isBhagoria']}


def student_profile(s):
    sc = SCHOOLS[s['School_id']]
    c = CENTRES[sc['EC_ID']]
    return strs({'Samagra_Id': s['Samagra_ID'], 'Student_id': s['Student_id'], 'Name': s['Student_name'],
                 'FatherName': s['Father_Name'], 'Gender': s['Gender'], 'DOB': s['DOB'], 'Class_id': s['Class_id'],
                 'GID': s['GID'], 'Seat_No': s['Seat_No'], 'School_Id': sc['School_ID'], 'SchoolName': sc['School_Name'],
                 'DISECode': sc['DISECode'], 'EC_ID': c['EC_ID'], 'EC_Name': c['EC_Name'], 'EC_LAT': c['EC_LAT'],
                 'EC_LONG': c['EC_LONG'], 'District_name': c['District_Name']})


def school_profile(sc):
    c = CENTRES[sc['EC_ID']]
    return {'SCHOOL_DISECODE': sc['DISECode'], 'SCHOOL_NAME': sc['School_Name'], 'School_ID': sc['School_ID'],
            'School_lat': sc['School_lat'], 'School_long': sc['School_long'], 'TOTAL_STUDENT': int(school_json(sc)['Total_Student']),
            'DISTRICT_ID': c['District_ID'], 'DISTRICT_NAME': c['District_Name'], 'ECID': c['EC_ID'],
            'EC_NAME': c['EC_Name'], 'EC_CODE': c['EC_CODE'], 'Ec_lat': c['EC_LAT'], 'Ec_long': c['EC_LONG']}


def authenticate(p, host):
    for u in DATA['users']:
        if u['UserName'] == p.get('username') and u['Password'] == p.get('password'):
            c = CENTRES[u['Ec_ID']]
            auth = {k: v for k, v in u.items() if k not in ('UserName', 'Password')}
            auth.update(Ec_Name=c['EC_Name'], EC_LAT=c['EC_LAT'], EC_LONG=c['EC_LONG'],
                        District_ID=c['District_ID'], District_Name=c['District_Name'])
            return {'Status': 1, 'AUTH': [auth]}
    return {'Status': 0}


def masters(p, host):
    for u in DATA['users']:
        if u['GUID'] == p.get('GUID') and str(u['Ec_ID']) == p.get('EC_ID') \
                and p.get('EMPCODE') in (u['UserName'], str(u['Employee_ID'])):
            ec = u['Ec_ID']
            return {'Status': 1,
                    'Student': [student_json(s) for s in DATA['students'] if SCHOOLS[s['School_id']]['EC_ID'] == ec],
                    'School': [school_json(s) for s in DATA['schools'] if s['EC_ID'] == ec],
                    'TimeTable': [timetable_json(t) for t in DATA['timetable']]}
    return {'Status': 0}


def get_student(p, host):
    s = STUDENTS.get(p.get('SamagraID', '').strip())
    return {'Status': 1, 'Student': [student_profile(s)]} if s else {'Status': 0}


def get_school(p, host):
    sc = [s for s in DATA['schools'] if s['DISECode'] == p.get('DISECode', '').strip()]
    return {'Status': 1, 'Schools': [school_profile(sc[0])]} if sc else {'Status': 0}


def latest_version(p, host):
    v = DATA['versions'].get(p.get('PackageName'))
    return {'Status': 1, 'PackageName': p['PackageName'], 'VersionName': v} if v else {'Status': 0}


def slider(p, host):
    return {'Status': 1, 'Images': [{'ImageUrl': 'http://%s/images/%s' % (host, n)} for n in DATA['slides']]}


def welcome(p, host):
    w = DATA['welcome']
    if p.get('ApplicationId') != str(w['ApplicationId']):
        return {'Result': {'response': 'NO DATA'}, 'Rows': []}
    row = {'Title': w['Title'], 'Contents': w['Contents'], 'Media': 'http://%s/images/%s' % (host, w['Media']),
           'Signature': w['Signature'], 'FromDtae': START.strftime('%d/%m/%Y')}
    return {'Result': {'response': 'SUCCESS'}, 'Rows': [row]}


JSON_ROUTES = {AEMS + 'Authenticate': authenticate, AEMS + 'DownloadMastersCS_ACS': masters,
               AEMS + 'GET_STUDENT_PROFILE': get_student, AEMS + 'GET_SHOOL_PROFILE': get_school,
               AEMS + 'GetLatestVersion': latest_version,
               '/WebServices/WebServiceMobile.asmx/Get_Slider_Image_MRationMitra': slider,
               '/WebService/WebServiceMobile.asmx/Get_Notification': welcome}

# method: (XML parameter, centre attribute, Samagra attribute, numeric attributes, file mode)
UPLOADS_SPEC = {
    'Insert_Absent_Student': ('XMLString', 'EC_ID', 'SamagraID', 'TimeTableID ClassId insertDate AttendanceDate '
                              'insertDateTime InsertDateLocation LocationAccuracy Latitude Longitude', None),
    'Insert_Changed_EC': ('XMLString', 'ExamId', 'SamagraId', 'ClassId InsertBy Lat Long', None),
    'Insert_EC_Attendance_Summary': ('XML', 'EC_ID', None, 'CS_ID Mode Total_absent ClassId Lat Long Location_accuracy', 'Photo'),
    'Insert_Exam_Centre_Room_Details': ('XML', 'EC_ID', None, 'TotalRoom CrudBy Lat Long Location_accuracy', 'Photo'),
    'UploadRoomWiseImages': ('XMLData', 'ec_id', None, 'room_id crud_by latitude longitude Location_accuracy', 'imgKey'),
}


def is_num(v):
    try:
        float(v)
        return True
    except (TypeError, ValueError):
        return False


def upload(method, p, files):
    """Returns (rows to keep, None) or (None, error text); error texts never contain 'success'."""
    xml_name, ec_key, sam_key, nums, mode = UPLOADS_SPEC[method]
    if not p.get(xml_name):
        return None, 'ERROR: parameter %s missing' % xml_name
    try:
        root = ET.fromstring(p[xml_name])
    except ET.ParseError as e:
        return None, 'ERROR: bad XML (%s)' % e
    if root.tag != 'ROOT':
        return None, 'ERROR: root element is not ROOT'
    rows = [dict(root.attrib, **r.attrib) for r in root.iter('ROWS')] or [dict(root.attrib)]
    for i, r in enumerate(rows, 1):
        if not is_num(r.get(ec_key)) or int(float(r[ec_key])) not in CENTRES:
            return None, 'ERROR: row %d: unknown centre %s=%s' % (i, ec_key, r.get(ec_key))
        if sam_key and r.get(sam_key) not in STUDENTS:
            return None, 'ERROR: row %d: unknown %s=%s' % (i, sam_key, r.get(sam_key))
        bad = [k for k in nums.split() if not is_num(r.get(k))]
        if bad:
            return None, 'ERROR: row %d: not a number: %s' % (i, ', '.join(bad))
    if mode == 'Photo':
        if not files.get('Photo', (0, b''))[1]:
            return None, 'ERROR: file part Photo missing'
        for r in rows:
            r['Photo'] = '%s (%d bytes)' % (files['Photo'][0], len(files['Photo'][1]))
    elif mode == 'imgKey':
        keys = [k for k in p.get('imgKey', '').split(',') if k]
        if len(keys) != len(rows):
            return None, 'ERROR: imgKey lists %d names for %d rows' % (len(keys), len(rows))
        for k, r in zip(keys, rows):
            if not files.get(k, (0, b''))[1]:
                return None, 'ERROR: file part %s missing' % k
            r['Image'] = '%s: %s (%d bytes)' % (k, files[k][0], len(files[k][1]))
    return rows, None


def multipart(body, ctype):
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    fields, files = {}, {}
    if not m:
        return fields, files
    for part in (b'\r\n' + body).split(b'\r\n--' + m.group(1).encode())[1:]:
        if part.startswith(b'--'):
            break
        head, _, data = part.partition(b'\r\n')[2].partition(b'\r\n\r\n')
        head = head.decode('utf-8', 'replace')
        name, fn = re.search(r'\bname="([^"]*)"', head), re.search(r'filename="([^"]*)"', head)
        if name and fn:
            files[name.group(1)] = (fn.group(1), data)
        elif name:
            fields[name.group(1)] = data.decode('utf-8', 'replace')
    return fields, files


def log(*a):
    print(*a, flush=True)


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *a):
        pass

    def read_body(self):
        if self.headers.get('Transfer-Encoding', '').lower() == 'chunked':
            out = b''
            while True:
                n = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                if n == 0:
                    while self.rfile.readline() not in (b'\r\n', b'\n', b''):
                        pass
                    return out
                out += self.rfile.read(n)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get('Content-Length') or 0))

    def send(self, code, body, ctype='text/plain; charset=utf-8'):
        if isinstance(body, (dict, list)):
            body, ctype = json.dumps(body), 'application/json; charset=utf-8'
        data = body if isinstance(body, bytes) else body.encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)
        note = body[:90] if isinstance(body, str) else '%d bytes' % len(data)
        log('%s %s -> %d %s' % (self.command, self.path, code, note))

    def handle_any(self):
        url = urlsplit(self.path)
        path, host = url.path, self.headers.get('Host') or '127.0.0.1:%d' % self.server.server_port
        if path.startswith('/live/'):
            return self.live(path[len('/live/'):])
        body = self.read_body()
        p = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        files, ctype = {}, self.headers.get('Content-Type', '')
        if ctype.startswith('multipart/form-data'):
            fields, files = multipart(body, ctype)
            p.update(fields)
        elif body:
            p.update({k: v[0] for k, v in parse_qs(body.decode('utf-8', 'replace'), keep_blank_values=True).items()})
        if path in JSON_ROUTES:
            return self.send(200, JSON_ROUTES[path](p, host))
        if path.startswith(AEMS) and path[len(AEMS):] in UPLOADS_SPEC:
            method = path[len(AEMS):]
            rows, err = upload(method, p, files)
            if err:
                return self.send(200, err)
            with LOCK:
                UPLOADS.setdefault(method, []).extend(rows)
            for r in rows:
                log('KEEP %s %s' % (method, json.dumps(r)))
            return self.send(200, 'SUCCESS: %d row(s) saved' % len(rows))
        if path == '/uploads':
            with LOCK:
                return self.send(200, dict(UPLOADS))
        if path.startswith('/images/'):
            f = os.path.join(HERE, 'images', os.path.basename(path))
            if f.endswith('.png') and os.path.isfile(f):
                return self.send(200, open(f, 'rb').read(), 'image/png')
        self.send(404, 'NOT FOUND')

    def live(self, token):
        ok = token in [c['StreamToken'] for c in DATA['centres']]
        if self.command == 'DELETE':
            self.send(200, 'STOPPED')
        elif self.command == 'POST':
            self.send(200 if ok else 403, 'CONNECTED' if ok else 'REFUSED')
        else:
            self.send(405, 'POST or DELETE only')
        try:  # answer first, then drain what the caller sends (a stream may go on for a while)
            self.read_body()
        except (OSError, ValueError):
            pass

    do_GET = do_POST = do_DELETE = do_PUT = handle_any


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler)
    server.daemon_threads = True
    log('AEMS stand-in on http://127.0.0.1:%d (exam day offsets from %s)' % (server.server_port, START.strftime('%d/%m/%Y')))
    server.serve_forever()
